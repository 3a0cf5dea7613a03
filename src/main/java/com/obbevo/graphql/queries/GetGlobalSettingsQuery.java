/*
 * Defines a GraphQL query with no variables that asks for one globalSettings object with its
 * __typename and two boolean flags, and turns the server's reply into immutable value objects.
 * composeRequestBody builds the request from the operation id, name and minified document. Every
 * parse overload ends in SimpleOperationResponseParser, which receives this operation so that
 * Data.Mapper can read the top-level object and pass its contents to GlobalSettings.Mapper. The
 * marshaller methods use the same $responseFields arrays to write the objects back out. Both value
 * classes cache their toString and hashCode results in volatile fields after first use.
 */
package com.obbevo.graphql.queries;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class GetGlobalSettingsQuery implements Query<GetGlobalSettingsQuery.Data, GetGlobalSettingsQuery.Data, Operation.Variables> {
  /**
   * Returned unchanged by operationId() so the request composer can include it with the request.
   */
  public static final String OPERATION_ID = "035452d4bc6c10fb440386566f630ee9618b26599afced1f8a54f624f9cef130";

  /**
   * Minified once when the class loads, so each queryDocument() call returns the same string
   * without reformatting it.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetGlobalSettings {\n"
        + "  globalSettings {\n"
        + "    __typename\n"
        + "    verificationLevelOneEnabled\n"
        + "    verificationLevelFiveEnabled\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetGlobalSettings";
    }
  };

  /**
   * Always EMPTY_VARIABLES because the query declares no arguments; variables() returns this
   * shared instance.
   */
  private final Operation.Variables variables;

  public GetGlobalSettingsQuery() {
    this.variables = Operation.EMPTY_VARIABLES;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetGlobalSettingsQuery.Data> responseFieldMapper() {
    // Each call builds a fresh Data.Mapper, which creates its own GlobalSettings.Mapper.
    return new GetGlobalSettingsQuery.Data.Mapper();
  }

  public static GetGlobalSettingsQuery.Builder builder() {
    return new GetGlobalSettingsQuery.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetGlobalSettingsQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All other parse overloads funnel into this one; the parser is given this operation so it can
    // use responseFieldMapper() to build Data from the reply.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetGlobalSettingsQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload does the actual parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetGlobalSettingsQuery.Data> parse(BufferedSource source) throws
      IOException {
    // Without explicit adapters the defaults are used; for example, parse(byteString) goes to
    // parse(byteString, DEFAULT), then through the Buffer path to the parser.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetGlobalSettingsQuery.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The pair false, true means no automatic persisted-query flag and a full query document,
    // matching the named parameters of the three-argument overload.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public GetGlobalSettingsQuery.Data wrapData(GetGlobalSettingsQuery.Data data) {
    // Data is both the raw and the wrapped type of this query, so it is returned without
    // conversion.
    return data;
  }

  /**
   * Has nothing to set; build() always returns a new query with empty variables.
   */
  public static final class Builder {
    Builder() {
    }

    public GetGlobalSettingsQuery build() {
      return new GetGlobalSettingsQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single non-optional object field. Index 0 is used by marshaller() to write and by Mapper
     * to read, so the two must stay aligned.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("globalSettings", "globalSettings", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull GlobalSettings globalSettings;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull GlobalSettings globalSettings) {
      // Rejects a null globalSettings, which lets equals, hashCode and toString dereference it
      // without checks.
      this.globalSettings = Utils.checkNotNull(globalSettings, "globalSettings == null");
    }

    public @NotNull GlobalSettings globalSettings() {
      return this.globalSettings;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], globalSettings.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built lazily and cached. Concurrent first calls may both build it, but they get equal
      // strings because the field they read is final.
      if ($toString == null) {
        $toString = "Data{"
          + "globalSettings=" + globalSettings
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetGlobalSettingsQuery.Data) {
        GetGlobalSettingsQuery.Data that = (GetGlobalSettingsQuery.Data) o;
        return this.globalSettings.equals(that.globalSettings);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1000003 and XORs in the field's hash, giving 1000003 ^
        // globalSettings.hashCode(). The hash is stored before the flag is set, and both are
        // volatile, so a thread that sees the flag also sees the stored value.
        int h = 1 * 1000003;
        h = h ^ globalSettings.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetGlobalSettingsQuery.Data> {
      final GlobalSettings.Mapper globalSettingsFieldMapper = new GlobalSettings.Mapper();

      @Override
      public GetGlobalSettingsQuery.Data map(ResponseReader reader) {
        // readObject moves to the nested globalSettings object, and the callback maps it with this
        // Mapper's single GlobalSettings.Mapper.
        final GlobalSettings globalSettings = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GlobalSettings>() {
          @Override
          public GlobalSettings read(ResponseReader reader) {
            return globalSettingsFieldMapper.map(reader);
          }
        });
        return new GetGlobalSettingsQuery.Data(globalSettings);
      }
    }
  }

  public static class GlobalSettings {
    /**
     * Indices 0 to 2 are __typename, then verificationLevelOneEnabled, then
     * verificationLevelFiveEnabled. The marshaller and Mapper.map use these positions, so
     * reordering the array without updating them would swap values.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("verificationLevelOneEnabled", "verificationLevelOneEnabled", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("verificationLevelFiveEnabled", "verificationLevelFiveEnabled", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final boolean verificationLevelOneEnabled;

    final boolean verificationLevelFiveEnabled;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public GlobalSettings(@NotNull String __typename, boolean verificationLevelOneEnabled, boolean verificationLevelFiveEnabled) {
      // Only __typename is checked; the two flags are primitives and cannot be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.verificationLevelOneEnabled = verificationLevelOneEnabled;
      this.verificationLevelFiveEnabled = verificationLevelFiveEnabled;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public boolean verificationLevelOneEnabled() {
      return this.verificationLevelOneEnabled;
    }

    public boolean verificationLevelFiveEnabled() {
      return this.verificationLevelFiveEnabled;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], verificationLevelOneEnabled);
          writer.writeBoolean($responseFields[2], verificationLevelFiveEnabled);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GlobalSettings{"
          + "__typename=" + __typename + ", "
          + "verificationLevelOneEnabled=" + verificationLevelOneEnabled + ", "
          + "verificationLevelFiveEnabled=" + verificationLevelFiveEnabled
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetGlobalSettingsQuery.GlobalSettings) {
        GetGlobalSettingsQuery.GlobalSettings that = (GetGlobalSettingsQuery.GlobalSettings) o;
        // Equal only when the typename and both flags all match, which keeps equals consistent
        // with hashCode.
        return this.__typename.equals(that.__typename)
         && this.verificationLevelOneEnabled == that.verificationLevelOneEnabled
         && this.verificationLevelFiveEnabled == that.verificationLevelFiveEnabled;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field is folded in by XOR and then a multiply by 1000003. h starts at 1000003 and
        // takes __typename's hash, then each flag's Boolean hash (1231 for true, 1237 for false).
        // Multiplying by an odd number is reversible in int arithmetic, so flipping either flag
        // always changes the result.
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ Boolean.valueOf(verificationLevelOneEnabled).hashCode();
        h = h * 1000003;
        h = h ^ Boolean.valueOf(verificationLevelFiveEnabled).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetGlobalSettingsQuery.GlobalSettings> {
      @Override
      public GetGlobalSettingsQuery.GlobalSettings map(ResponseReader reader) {
        // Each value is read through the same $responseFields entry the marshaller writes with, so
        // reading and writing stay symmetric.
        final String __typename = reader.readString($responseFields[0]);
        final boolean verificationLevelOneEnabled = reader.readBoolean($responseFields[1]);
        final boolean verificationLevelFiveEnabled = reader.readBoolean($responseFields[2]);
        // The constructor rejects a null typename; the booleans pass straight through.
        return new GetGlobalSettingsQuery.GlobalSettings(__typename, verificationLevelOneEnabled, verificationLevelFiveEnabled);
      }
    }
  }
}
