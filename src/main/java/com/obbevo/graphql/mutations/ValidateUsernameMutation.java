/*
 * Describes one GraphQL mutation that asks the server whether a username is valid, in the form the
 * Apollo runtime consumes. A caller creates it through the constructor or through Builder; both
 * end in a Variables object that holds the single required username. composeRequestBody passes the
 * operation to OperationRequestBodyComposer, which draws on QUERY_DOCUMENT and the Variables
 * marshaller. On the way back, parse hands the response bytes to SimpleOperationResponseParser,
 * and the result is rebuilt through Data.Mapper and then ValidateUsername.Mapper. Data and
 * ValidateUsername hold only final response fields and can be written back out through their
 * marshallers.
 */
package com.obbevo.graphql.mutations;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class ValidateUsernameMutation implements Mutation<ValidateUsernameMutation.Data, ValidateUsernameMutation.Data, ValidateUsernameMutation.Variables> {
  /**
   * Fixed identifier returned by operationId(); it is an opaque constant and is not derived from
   * anything in this class.
   */
  public static final String OPERATION_ID = "bd6262a5f23ed2759cd2d3ffb91cad3de367ad4e59d86a490d15c44437148c7b";

  /**
   * Minified once when the class loads. The selection asks for __typename and isValid, so it has
   * to stay in step with the two entries in ValidateUsername.$responseFields, which the mapper
   * reads by name.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation ValidateUsername($username: String!) {\n"
        + "  validateUsername(username: $username) {\n"
        + "    __typename\n"
        + "    isValid\n"
        + "  }\n"
        + "}"
  );

  /**
   * Shared instance whose name() returns the same name that follows the mutation keyword in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ValidateUsername";
    }
  };

  private final ValidateUsernameMutation.Variables variables;

  /**
   * A null username is rejected here, before Variables is built, so Variables can rely on a
   * non-null value.
   */
  public ValidateUsernameMutation(@NotNull String username) {
    Utils.checkNotNull(username, "username == null");
    variables = new ValidateUsernameMutation.Variables(username);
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
  public ValidateUsernameMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ValidateUsernameMutation.Data> responseFieldMapper() {
    // Each call creates a new Data.Mapper, which carries its own ValidateUsername.Mapper as a
    // field.
    return new ValidateUsernameMutation.Data.Mapper();
  }

  public static ValidateUsernameMutation.Builder builder() {
    return new ValidateUsernameMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<ValidateUsernameMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other parse overload ends here. The parser is given this operation, which is where it
    // gets the field mapper that builds Data.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<ValidateUsernameMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that parsing goes through the BufferedSource
    // overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<ValidateUsernameMutation.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ValidateUsernameMutation.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The flags turn off automatic persisted-query handling and include the full query document.
    // This is the same as calling the three-argument overload with false and true.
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
  public ValidateUsernameMutation.Data wrapData(ValidateUsernameMutation.Data data) {
    // Data is both the response type and the wrapped type, so it is returned unchanged.
    return data;
  }

  /**
   * Collects the username before construction. The setter accepts null, and the null check waits
   * until build().
   */
  public static final class Builder {
    private String username;

    Builder() {
    }

    public Builder username(@NotNull String username) {
      this.username = username;
      return this;
    }

    public ValidateUsernameMutation build() {
      Utils.checkNotNull(username, "username == null");
      return new ValidateUsernameMutation(username);
    }
  }

  /**
   * Holds the request variables in two forms: valueMap for map-based consumers and marshaller()
   * for writing JSON. Both carry only the username key.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Keeps insertion order and is filled only in the constructor. It is transient, so Java
     * serialization leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String username;

    Variables(@NotNull String username) {
      this.username = username;
      this.valueMap.put("username", username);
    }

    public @NotNull String username() {
      return username;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the value under the name that QUERY_DOCUMENT declares as $username.
          writer.writeString("username", username);
        }
      };
    }
  }

  /**
   * Top level of the parsed response; it wraps the validateUsername object, which must not be
   * null.
   */
  public static class Data implements Operation.Data {
    /**
     * The field's one argument is recorded as a reference to the operation variable username, not
     * as a literal value. The false passed as optional marks the field as required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("validateUsername", "validateUsername", new UnmodifiableMapBuilder<String, Object>(1)
        .put("username", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "username")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull ValidateUsername validateUsername;

    /**
     * These caches are filled on first use. They stay valid for the object's whole life because
     * every field they derive from is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull ValidateUsername validateUsername) {
      this.validateUsername = Utils.checkNotNull(validateUsername, "validateUsername == null");
    }

    public @NotNull ValidateUsername validateUsername() {
      return this.validateUsername;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], validateUsername.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call. Two threads that race here simply build the same string twice.
      if ($toString == null) {
        $toString = "Data{"
          + "validateUsername=" + validateUsername
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ValidateUsernameMutation.Data) {
        ValidateUsernameMutation.Data that = (ValidateUsernameMutation.Data) o;
        return this.validateUsername.equals(that.validateUsername);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // 1 * 1000003 is 1000003, so with one field the result is 1000003 ^
        // validateUsername.hashCode().
        int h = 1 * 1000003;
        h = h ^ validateUsername.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the validateUsername object with readObject and hands its fields to a
     * ValidateUsername.Mapper that is created once per Data.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<ValidateUsernameMutation.Data> {
      final ValidateUsername.Mapper validateUsernameFieldMapper = new ValidateUsername.Mapper();

      @Override
      public ValidateUsernameMutation.Data map(ResponseReader reader) {
        final ValidateUsername validateUsername = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ValidateUsername>() {
          @Override
          public ValidateUsername read(ResponseReader reader) {
            return validateUsernameFieldMapper.map(reader);
          }
        });
        return new ValidateUsernameMutation.Data(validateUsername);
      }
    }
  }

  /**
   * The object the mutation returns: its GraphQL type name and the validity flag.
   */
  public static class ValidateUsername {
    /**
     * The marshaller and the mapper address these entries by index, 0 for __typename and 1 for
     * isValid, so their order matters.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("isValid", "isValid", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final boolean isValid;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ValidateUsername(@NotNull String __typename, boolean isValid) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.isValid = isValid;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public boolean isValid() {
      return this.isValid;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], isValid);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ValidateUsername{"
          + "__typename=" + __typename + ", "
          + "isValid=" + isValid
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ValidateUsernameMutation.ValidateUsername) {
        ValidateUsernameMutation.ValidateUsername that = (ValidateUsernameMutation.ValidateUsername) o;
        return this.__typename.equals(that.__typename)
         && this.isValid == that.isValid;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: start at 1000003, XOR in __typename.hashCode(), multiply by 1000003, then XOR
        // in Boolean.hashCode(), which is 1231 for true and 1237 for false. The multiply between
        // fields makes the result depend on field order.
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ Boolean.valueOf(isValid).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ValidateUsernameMutation.ValidateUsername> {
      @Override
      public ValidateUsernameMutation.ValidateUsername map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The field is declared non-optional, so a value is expected here; it is unboxed into the
        // primitive isValid.
        final boolean isValid = reader.readBoolean($responseFields[1]);
        return new ValidateUsernameMutation.ValidateUsername(__typename, isValid);
      }
    }
  }
}
