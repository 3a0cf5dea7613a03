/*
 * Defines a GraphQL mutation for the Apollo runtime that sends an email address to the server and
 * maps the reply into immutable value objects holding a type name and an isValid flag. A caller
 * creates the operation directly or through Builder, and the email is kept in Variables.
 * composeRequestBody hands the operation id, the minified query text and those variables to
 * OperationRequestBodyComposer. Parsing runs through SimpleOperationResponseParser, which calls
 * Data.Mapper, which in turn hands the nested object to ValidateEmail.Mapper. The static
 * $responseFields arrays are shared by the mappers and marshallers, which index them by position.
 * Data and ValidateEmail cache toString and hashCode in transient volatile fields.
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

public final class ValidateEmailMutation implements Mutation<ValidateEmailMutation.Data, ValidateEmailMutation.Data, ValidateEmailMutation.Variables> {
  /**
   * Fixed identifier returned by operationId(); the request composer can send it with the query
   * text or, when persisted queries are requested, in place of it.
   */
  public static final String OPERATION_ID = "e7a0fd2831d832124d27e79d45030c09a98a1d7c6a0179e64f391c82b096fa71";

  /**
   * Minified once at class load; the field names and the $email variable here must match
   * $responseFields and the key written by Variables, or the reply will not map.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation ValidateEmail($email: String!) {\n"
        + "  validateEmail(email: $email) {\n"
        + "    __typename\n"
        + "    isValid\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ValidateEmail";
    }
  };

  private final ValidateEmailMutation.Variables variables;

  /**
   * Null is rejected here as well as in Builder.build, so Variables always holds a non-null email.
   */
  public ValidateEmailMutation(@NotNull String email) {
    Utils.checkNotNull(email, "email == null");
    variables = new ValidateEmailMutation.Variables(email);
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
  public ValidateEmailMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ValidateEmailMutation.Data> responseFieldMapper() {
    return new ValidateEmailMutation.Data.Mapper();
  }

  public static ValidateEmailMutation.Builder builder() {
    return new ValidateEmailMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every parse overload ends here: ByteString input is first copied into an okio Buffer, and the
   * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<ValidateEmailMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<ValidateEmailMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<ValidateEmailMutation.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ValidateEmailMutation.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Without the two flags, the body omits persisted-query data and always includes the full
    // query document.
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
   * Identity, because the raw and wrapped data type parameters are both Data.
   */
  @Override
  public ValidateEmailMutation.Data wrapData(ValidateEmailMutation.Data data) {
    return data;
  }

  /**
   * The email setter accepts null; the check is deferred until build().
   */
  public static final class Builder {
    private String email;

    Builder() {
    }

    public Builder email(@NotNull String email) {
      this.email = email;
      return this;
    }

    public ValidateEmailMutation build() {
      Utils.checkNotNull(email, "email == null");
      return new ValidateEmailMutation(email);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order; valueMap() exposes it only as an unmodifiable view, so
     * callers can read the variables but not change them.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String email;

    Variables(@NotNull String email) {
      this.email = email;
      this.valueMap.put("email", email);
    }

    public @NotNull String email() {
      return email;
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
          // Writes under the same "email" key that valueMap uses and that the query declares as
          // $email.
          writer.writeString("email", email);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single non-optional object field whose "email" argument is a variable reference, resolved
     * from Variables when the request is built rather than stored as a literal value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("validateEmail", "validateEmail", new UnmodifiableMapBuilder<String, Object>(1)
        .put("email", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "email")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull ValidateEmail validateEmail;

    /**
     * Lazily computed cache; concurrent threads may each compute it, but they get equal strings
     * because validateEmail is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Separate flag so a computed hash of 0 is still recognised as already memoized.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull ValidateEmail validateEmail) {
      this.validateEmail = Utils.checkNotNull(validateEmail, "validateEmail == null");
    }

    public @NotNull ValidateEmail validateEmail() {
      return this.validateEmail;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], validateEmail.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "validateEmail=" + validateEmail
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ValidateEmailMutation.Data) {
        ValidateEmailMutation.Data that = (ValidateEmailMutation.Data) o;
        return this.validateEmail.equals(that.validateEmail);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts from 1000003 and XORs in the field hash; for example, a field hash of 0 leaves h
        // at 1000003.
        int h = 1 * 1000003;
        h = h ^ validateEmail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ValidateEmailMutation.Data> {
      final ValidateEmail.Mapper validateEmailFieldMapper = new ValidateEmail.Mapper();

      @Override
      public ValidateEmailMutation.Data map(ResponseReader reader) {
        // The single object mapper field is reused for each call, and readObject passes it a
        // reader positioned on the nested validateEmail object.
        final ValidateEmail validateEmail = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ValidateEmail>() {
          @Override
          public ValidateEmail read(ResponseReader reader) {
            return validateEmailFieldMapper.map(reader);
          }
        });
        return new ValidateEmailMutation.Data(validateEmail);
      }
    }
  }

  public static class ValidateEmail {
    /**
     * Index 0 is __typename and index 1 is isValid; the marshaller and Mapper depend on this
     * order, so reordering the array without updating them would swap the values.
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

    public ValidateEmail(@NotNull String __typename, boolean isValid) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Stored as a primitive, since the field is declared non-optional in $responseFields.
      this.isValid = isValid;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public boolean isValid() {
      return this.isValid;
    }

    /**
     * Writes the fields in the same order the Mapper reads them, so a marshalled object reads back
     * equal.
     */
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
        $toString = "ValidateEmail{"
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
      if (o instanceof ValidateEmailMutation.ValidateEmail) {
        ValidateEmailMutation.ValidateEmail that = (ValidateEmailMutation.ValidateEmail) o;
        // Compares both fields, matching the two values combined in hashCode.
        return this.__typename.equals(that.__typename)
         && this.isValid == that.isValid;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same mix pattern as Data: with h = 1000003 ^ typename hash, then h * 1000003 XOR
        // Boolean.hashCode, which is 1231 for true and 1237 for false, so flipping isValid always
        // changes the result.
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ Boolean.valueOf(isValid).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ValidateEmailMutation.ValidateEmail> {
      @Override
      public ValidateEmailMutation.ValidateEmail map(ResponseReader reader) {
        // Reads by the $responseFields positions; reordering these calls without reordering the
        // array would read each value from the wrong field.
        final String __typename = reader.readString($responseFields[0]);
        final boolean isValid = reader.readBoolean($responseFields[1]);
        return new ValidateEmailMutation.ValidateEmail(__typename, isValid);
      }
    }
  }
}
