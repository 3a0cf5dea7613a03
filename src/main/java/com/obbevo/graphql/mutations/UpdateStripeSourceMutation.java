/*
 * Wraps a single GraphQL mutation, UpdateStripeSource, that sends one required ID variable,
 * stripeToken, and expects back only the __typename of the updateStripeSource result. A caller
 * builds the operation through the constructor or the Builder. The Apollo client then asks it for
 * its document, id, variables and request body, and hands the reply to one of the parse overloads.
 * Parsing runs Data.Mapper, which delegates to UpdateStripeSource.Mapper. The $responseFields
 * arrays tie the document's selection to the reader and the writer, so the document and those
 * arrays have to change together.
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
import com.obbevo.graphql.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class UpdateStripeSourceMutation implements Mutation<UpdateStripeSourceMutation.Data, UpdateStripeSourceMutation.Data, UpdateStripeSourceMutation.Variables> {
  /**
   * Returned by operationId() and available to the request composer through this operation. The
   * composeRequestBody overloads that take no flags pass autoPersistQueries as false.
   */
  public static final String OPERATION_ID = "19af6b0fe5cf7b587927bf5acfdf39e1e070a639276a9d61698a70cd5335b9d5";

  /**
   * Minified once, when the class loads. The selection here must stay in step with
   * Data.$responseFields and UpdateStripeSource.$responseFields, because the mappers read exactly
   * the fields those arrays list, by index.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation UpdateStripeSource($stripeToken: ID!) {\n"
        + "  updateStripeSource(stripeToken: $stripeToken) {\n"
        + "    __typename\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateStripeSource";
    }
  };

  private final UpdateStripeSourceMutation.Variables variables;

  /**
   * Rejecting a null token here means Variables, and the map and marshaller it exposes, never
   * carry a missing stripeToken.
   */
  public UpdateStripeSourceMutation(@NotNull String stripeToken) {
    Utils.checkNotNull(stripeToken, "stripeToken == null");
    variables = new UpdateStripeSourceMutation.Variables(stripeToken);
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
  public UpdateStripeSourceMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateStripeSourceMutation.Data> responseFieldMapper() {
    return new UpdateStripeSourceMutation.Data.Mapper();
  }

  public static UpdateStripeSourceMutation.Builder builder() {
    return new UpdateStripeSourceMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The other three parse overloads all end here. The ByteString overloads copy the bytes into an
   * okio Buffer, and the overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<UpdateStripeSourceMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UpdateStripeSourceMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<UpdateStripeSourceMutation.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UpdateStripeSourceMutation.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passing false then true asks for a body without the persisted-query flag but with the full
    // document text, the same as the no-argument overload.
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

  /**
   * Data serves as both the raw and the wrapped data type in the Mutation type parameters, so no
   * conversion is needed.
   */
  @Override
  public UpdateStripeSourceMutation.Data wrapData(UpdateStripeSourceMutation.Data data) {
    return data;
  }

  /**
   * Holds the token until build(); the only shown way to obtain one is builder(). Calling
   * stripeToken again overwrites the earlier value.
   */
  public static final class Builder {
    private String stripeToken;

    Builder() {
    }

    public Builder stripeToken(@NotNull String stripeToken) {
      this.stripeToken = stripeToken;
      return this;
    }

    /**
     * Fails before construction if stripeToken was never set or was set to null. The constructor
     * then repeats the same check.
     */
    public UpdateStripeSourceMutation build() {
      Utils.checkNotNull(stripeToken, "stripeToken == null");
      return new UpdateStripeSourceMutation(stripeToken);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Filled once in the constructor, so it holds exactly one entry. valueMap() hands out a
     * read-only view of it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String stripeToken;

    Variables(@NotNull String stripeToken) {
      this.stripeToken = stripeToken;
      this.valueMap.put("stripeToken", stripeToken);
    }

    public @NotNull String stripeToken() {
      return stripeToken;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the custom ID scalar, so the adapter registered for CustomType.ID decides
          // how the string appears in the variables JSON.
          writer.writeCustom("stripeToken", CustomType.ID, stripeToken);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One object field whose argument stripeToken is bound to the operation variable named
     * stripeToken. The false marks the field as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateStripeSource", "updateStripeSource", new UnmodifiableMapBuilder<String, Object>(1)
        .put("stripeToken", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "stripeToken")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull UpdateStripeSource updateStripeSource;

    /**
     * Cached results for toString and hashCode. They are volatile so other threads see a finished
     * value. Two threads may both compute the same value, which is harmless because the fields
     * they read are final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull UpdateStripeSource updateStripeSource) {
      this.updateStripeSource = Utils.checkNotNull(updateStripeSource, "updateStripeSource == null");
    }

    public @NotNull UpdateStripeSource updateStripeSource() {
      return this.updateStripeSource;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], updateStripeSource.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "updateStripeSource=" + updateStripeSource
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateStripeSourceMutation.Data) {
        UpdateStripeSourceMutation.Data that = (UpdateStripeSourceMutation.Data) o;
        return this.updateStripeSource.equals(that.updateStripeSource);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, if the nested object's hash were 65, h = 1000003 ^ 65 = 999938. The flag is
      // set only after $hashCode is stored.
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ updateStripeSource.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateStripeSourceMutation.Data> {
      final UpdateStripeSource.Mapper updateStripeSourceFieldMapper = new UpdateStripeSource.Mapper();

      @Override
      public UpdateStripeSourceMutation.Data map(ResponseReader reader) {
        // The reader positions on the updateStripeSource object and runs the nested mapper inside
        // it. The single nested mapper instance is reused on every call.
        final UpdateStripeSource updateStripeSource = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateStripeSource>() {
          @Override
          public UpdateStripeSource read(ResponseReader reader) {
            return updateStripeSourceFieldMapper.map(reader);
          }
        });
        return new UpdateStripeSourceMutation.Data(updateStripeSource);
      }
    }
  }

  /**
   * Result object of the mutation, carrying only its GraphQL __typename. Equality, hashing and
   * toString depend on that one string.
   */
  public static class UpdateStripeSource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UpdateStripeSource(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Index 0 is the only entry in $responseFields, matching the single __typename line in
          // the document.
          writer.writeString($responseFields[0], __typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UpdateStripeSource{"
          + "__typename=" + __typename
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateStripeSourceMutation.UpdateStripeSource) {
        UpdateStripeSourceMutation.UpdateStripeSource that = (UpdateStripeSourceMutation.UpdateStripeSource) o;
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateStripeSourceMutation.UpdateStripeSource> {
      @Override
      public UpdateStripeSourceMutation.UpdateStripeSource map(ResponseReader reader) {
        // The field is declared non-optional; if the reader still returns null, the constructor
        // throws with the message __typename == null.
        final String __typename = reader.readString($responseFields[0]);
        return new UpdateStripeSourceMutation.UpdateStripeSource(__typename);
      }
    }
  }
}
