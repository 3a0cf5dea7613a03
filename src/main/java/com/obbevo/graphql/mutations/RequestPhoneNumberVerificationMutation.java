/*
 * Sends a GraphQL mutation that asks the server to start verifying a phone number, with an
 * optional reCAPTCHA token, and turns the reply into typed objects. A caller builds the operation
 * through Builder or the constructor, which stores the arguments in Variables. Variables supplies
 * a name-to-value map and a marshaller that writes the arguments into the request body next to the
 * query document. The server's JSON reply goes through parse to Data.Mapper, which reads the
 * single requestPhoneNumberVerification field and passes it to the RequestPhoneNumberVerification
 * mapper. That mapper picks a success, failure or bare-typename result by trying two
 * type-conditioned fragment reads in order. Each result object can write itself back out through
 * its marshaller and caches its string form and hash code.
 */
package com.obbevo.graphql.mutations;

import com.apollographql.apollo.api.Input;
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
import com.obbevo.graphql.type.PhoneNumberInput;
import com.obbevo.graphql.type.RequestPhoneNumberVerificationFailureType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RequestPhoneNumberVerificationMutation implements Mutation<RequestPhoneNumberVerificationMutation.Data, RequestPhoneNumberVerificationMutation.Data, RequestPhoneNumberVerificationMutation.Variables> {
  /**
   * Fixed identifier returned by operationId(); when a request body is composed with persisted
   * queries enabled, the server can match the operation by this id instead of by the full
   * document.
   */
  public static final String OPERATION_ID = "f146f163dd39041ddb71e8c8be94f3cf3f03bd4f4a187d371ce628ceed158002";

  /**
   * The minifier collapses the whitespace once, when the class loads, so every request that
   * carries the document sends the compact form. The selection asks for __typename plus the fields
   * of each concrete result type, which is what lets the mappers below tell the variants apart.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation RequestPhoneNumberVerification($phoneNumber: PhoneNumberInput!, $recaptchaToken: String) {\n"
        + "  requestPhoneNumberVerification(phoneNumber: $phoneNumber, recaptchaToken: $recaptchaToken) {\n"
        + "    __typename\n"
        + "    ... on RequestPhoneNumberVerificationSuccess {\n"
        + "      successMessage\n"
        + "    }\n"
        + "    ... on RequestPhoneNumberVerificationFailure {\n"
        + "      failureType\n"
        + "      failureMessage\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared instance; name() returns this same object for every mutation.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "RequestPhoneNumberVerification";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every request body composed from this
   * operation carries the same arguments.
   */
  private final RequestPhoneNumberVerificationMutation.Variables variables;

  /**
   * Both arguments must be real objects. A missing reCAPTCHA token has to be passed as an absent
   * Input, not as null; otherwise checkNotNull throws NullPointerException before Variables is
   * built.
   */
  public RequestPhoneNumberVerificationMutation(@NotNull PhoneNumberInput phoneNumber,
      @NotNull Input<String> recaptchaToken) {
    Utils.checkNotNull(phoneNumber, "phoneNumber == null");
    Utils.checkNotNull(recaptchaToken, "recaptchaToken == null");
    variables = new RequestPhoneNumberVerificationMutation.Variables(phoneNumber, recaptchaToken);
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
  public RequestPhoneNumberVerificationMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<RequestPhoneNumberVerificationMutation.Data> responseFieldMapper() {
    // Returns a new mapper on each call; it holds only the nested mappers it creates, so sharing
    // one between parses is not needed.
    return new RequestPhoneNumberVerificationMutation.Data.Mapper();
  }

  public static RequestPhoneNumberVerificationMutation.Builder builder() {
    return new RequestPhoneNumberVerificationMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<RequestPhoneNumberVerificationMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other parse overload ends here; the library parser reads the JSON envelope and hands
    // the data section to responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<RequestPhoneNumberVerificationMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an in-memory okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<RequestPhoneNumberVerificationMutation.Data> parse(BufferedSource source) throws
      IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT when no adapters are given; the ByteString overload
    // below does the same.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<RequestPhoneNumberVerificationMutation.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passes false for automatic persisted queries and true for including the document, so the
    // body carries the full minified text instead of relying on the operation id alone.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same choice as the overload above, with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose both flags; with the document left out, the server must already know
    // the operation by its id.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public RequestPhoneNumberVerificationMutation.Data wrapData(RequestPhoneNumberVerificationMutation.Data data) {
    // Data serves as its own wrapped type, so no conversion takes place.
    return data;
  }

  /**
   * Fluent builder: each setter returns the same builder for chaining, and nothing is checked
   * until build().
   */
  public static final class Builder {
    private PhoneNumberInput phoneNumber;

    /**
     * Starts absent, so a builder that never sets the token produces Variables without a
     * recaptchaToken entry, and the argument is left out of the request.
     */
    private Input<String> recaptchaToken = Input.absent();

    Builder() {
    }

    public Builder phoneNumber(@NotNull PhoneNumberInput phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public Builder recaptchaToken(@Nullable String recaptchaToken) {
      // fromNullable marks the input as defined even for null, so passing null here sends an
      // explicit null instead of omitting the argument. Use recaptchaTokenInput(Input.absent()) to
      // omit it again.
      this.recaptchaToken = Input.fromNullable(recaptchaToken);
      return this;
    }

    public Builder recaptchaTokenInput(@NotNull Input<String> recaptchaToken) {
      // Takes an Input directly so the caller controls defined versus absent; a null Input itself
      // is rejected at once.
      this.recaptchaToken = Utils.checkNotNull(recaptchaToken, "recaptchaToken == null");
      return this;
    }

    public RequestPhoneNumberVerificationMutation build() {
      // phoneNumber has no default, so calling build() before phoneNumber(...) throws
      // NullPointerException here.
      Utils.checkNotNull(phoneNumber, "phoneNumber == null");
      return new RequestPhoneNumberVerificationMutation(phoneNumber, recaptchaToken);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered, so valueMap() lists phoneNumber before recaptchaToken; transient keeps
     * the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final PhoneNumberInput phoneNumber;

    private final Input<String> recaptchaToken;

    Variables(@NotNull PhoneNumberInput phoneNumber, @NotNull Input<String> recaptchaToken) {
      this.phoneNumber = phoneNumber;
      this.recaptchaToken = recaptchaToken;
      this.valueMap.put("phoneNumber", phoneNumber);
      // Only a defined token gets a key. A token defined as null is stored as a null value, while
      // an absent one leaves the key out. For example, Input.absent() yields a one-entry map and
      // Input.fromNullable(null) a two-entry map.
      if (recaptchaToken.defined) {
        this.valueMap.put("recaptchaToken", recaptchaToken.value);
      }
    }

    public @NotNull PhoneNumberInput phoneNumber() {
      return phoneNumber;
    }

    public @NotNull Input<String> recaptchaToken() {
      return recaptchaToken;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map, so callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The phone number input object writes its own fields through its marshaller, nested
          // under the phoneNumber key.
          writer.writeObject("phoneNumber", phoneNumber.marshaller());
          // Mirrors the constructor's check so the written variables match valueMap(); the value
          // written is null when the token was defined as null.
          if (recaptchaToken.defined) {
            writer.writeString("recaptchaToken", recaptchaToken.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single top-level field. Its arguments refer to the operation variables of the
     * same names, and false marks the field as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("requestPhoneNumberVerification", "requestPhoneNumberVerification", new UnmodifiableMapBuilder<String, Object>(2)
        .put("phoneNumber", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "phoneNumber")
          .build())
        .put("recaptchaToken", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "recaptchaToken")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Never null; the constructor rejects null.
     */
    final RequestPhoneNumberVerificationMutation.RequestPhoneNumberVerification requestPhoneNumberVerification;

    /**
     * Filled lazily by toString(). Being volatile, a string computed on one thread is visible to
     * the others; two threads at once can at most build the same string twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Kept as a separate flag because 0 is a valid hash code and cannot mean "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull RequestPhoneNumberVerificationMutation.RequestPhoneNumberVerification requestPhoneNumberVerification) {
      this.requestPhoneNumberVerification = Utils.checkNotNull(requestPhoneNumberVerification, "requestPhoneNumberVerification == null");
    }

    public @NotNull RequestPhoneNumberVerificationMutation.RequestPhoneNumberVerification requestPhoneNumberVerification(
        ) {
      return this.requestPhoneNumberVerification;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Delegates to whichever variant was parsed, so the written object carries that
          // variant's fields.
          writer.writeObject($responseFields[0], requestPhoneNumberVerification.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built once; later calls return the cached string, which stays correct because every field
      // is final.
      if ($toString == null) {
        $toString = "Data{"
          + "requestPhoneNumberVerification=" + requestPhoneNumberVerification
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof also accepts subclasses, since Data is not final.
      if (o instanceof RequestPhoneNumberVerificationMutation.Data) {
        RequestPhoneNumberVerificationMutation.Data that = (RequestPhoneNumberVerificationMutation.Data) o;
        // Equality rests only on the nested result, the single field of Data.
        return this.requestPhoneNumberVerification.equals(that.requestPhoneNumberVerification);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts the multiply-and-xor scheme used by every type here. With one field, the result
        // is 1000003 XOR the field's hash.
        int h = 1 * 1000003;
        h = h ^ requestPhoneNumberVerification.hashCode();
        // The value is stored before the flag is set. Since both fields are volatile, any thread
        // that sees the flag as true also sees the stored value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<RequestPhoneNumberVerificationMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for every read through that mapper.
       */
      final RequestPhoneNumberVerification.Mapper requestPhoneNumberVerificationFieldMapper = new RequestPhoneNumberVerification.Mapper();

      @Override
      public RequestPhoneNumberVerificationMutation.Data map(ResponseReader reader) {
        // readObject positions the reader inside the nested JSON object and passes it to the
        // callback. The result goes to the Data constructor, which throws if it is null.
        final RequestPhoneNumberVerificationMutation.RequestPhoneNumberVerification requestPhoneNumberVerification = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<RequestPhoneNumberVerificationMutation.RequestPhoneNumberVerification>() {
          @Override
          public RequestPhoneNumberVerificationMutation.RequestPhoneNumberVerification read(
              ResponseReader reader) {
            return requestPhoneNumberVerificationFieldMapper.map(reader);
          }
        });
        return new RequestPhoneNumberVerificationMutation.Data(requestPhoneNumberVerification);
      }
    }
  }

  /**
   * Common type of the three result variants; callers can check the concrete class, or __typename,
   * to learn which variant the server returned.
   */
  public interface RequestPhoneNumberVerification {
    @NotNull String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<RequestPhoneNumberVerificationMutation.RequestPhoneNumberVerification> {
      /**
       * Both entries read __typename but carry different type conditions. A fragment read returns
       * null unless the reply's __typename matches the condition's type.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
          ResponseField.Condition.typeCondition(new String[] {"RequestPhoneNumberVerificationSuccess"})
        })),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
            ResponseField.Condition.typeCondition(new String[] {"RequestPhoneNumberVerificationFailure"})
          }))
      };

      final AsRequestPhoneNumberVerificationSuccess.Mapper asRequestPhoneNumberVerificationSuccessFieldMapper = new AsRequestPhoneNumberVerificationSuccess.Mapper();

      final AsRequestPhoneNumberVerificationFailure.Mapper asRequestPhoneNumberVerificationFailureFieldMapper = new AsRequestPhoneNumberVerificationFailure.Mapper();

      /**
       * Fallback mapper, used only when neither fragment condition matches.
       */
      final AsRequestPhoneNumberVerificationResult.Mapper asRequestPhoneNumberVerificationResultFieldMapper = new AsRequestPhoneNumberVerificationResult.Mapper();

      @Override
      public RequestPhoneNumberVerificationMutation.RequestPhoneNumberVerification map(
          ResponseReader reader) {
        // The checks run in order: success first, then failure, then the fallback. For __typename
        // "RequestPhoneNumberVerificationFailure", the first read gives null, the second returns a
        // failure object, and the fallback is never reached.
        RequestPhoneNumberVerificationMutation.AsRequestPhoneNumberVerificationSuccess asRequestPhoneNumberVerificationSuccess = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<RequestPhoneNumberVerificationMutation.AsRequestPhoneNumberVerificationSuccess>() {
          @Override
          public RequestPhoneNumberVerificationMutation.AsRequestPhoneNumberVerificationSuccess read(
              ResponseReader reader) {
            return asRequestPhoneNumberVerificationSuccessFieldMapper.map(reader);
          }
        });
        if (asRequestPhoneNumberVerificationSuccess != null) {
          return asRequestPhoneNumberVerificationSuccess;
        }
        RequestPhoneNumberVerificationMutation.AsRequestPhoneNumberVerificationFailure asRequestPhoneNumberVerificationFailure = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<RequestPhoneNumberVerificationMutation.AsRequestPhoneNumberVerificationFailure>() {
          @Override
          public RequestPhoneNumberVerificationMutation.AsRequestPhoneNumberVerificationFailure read(
              ResponseReader reader) {
            return asRequestPhoneNumberVerificationFailureFieldMapper.map(reader);
          }
        });
        if (asRequestPhoneNumberVerificationFailure != null) {
          return asRequestPhoneNumberVerificationFailure;
        }
        // Reached for any __typename that neither fragment names; only the __typename is kept
        // then.
        return asRequestPhoneNumberVerificationResultFieldMapper.map(reader);
      }
    }
  }

  /**
   * Success variant, produced only when the reply's __typename is
   * RequestPhoneNumberVerificationSuccess.
   */
  public static class AsRequestPhoneNumberVerificationSuccess implements RequestPhoneNumberVerificationMutation.RequestPhoneNumberVerification {
    /**
     * Both fields are required strings. The index order here is the order in which the mapper
     * reads and the marshaller writes them.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("successMessage", "successMessage", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String successMessage;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsRequestPhoneNumberVerificationSuccess(@NotNull String __typename,
        @NotNull String successMessage) {
      // Rejects null from the mapper as well as from direct callers, so a reply missing either
      // field fails during construction.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.successMessage = Utils.checkNotNull(successMessage, "successMessage == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    /**
     * Success message returned when the verification request succeeds
     */
    public @NotNull String successMessage() {
      return this.successMessage;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], successMessage);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsRequestPhoneNumberVerificationSuccess{"
          + "__typename=" + __typename + ", "
          + "successMessage=" + successMessage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof also accepts subclasses, since this class is not final.
      if (o instanceof AsRequestPhoneNumberVerificationSuccess) {
        AsRequestPhoneNumberVerificationSuccess that = (AsRequestPhoneNumberVerificationSuccess) o;
        return this.__typename.equals(that.__typename)
         && this.successMessage.equals(that.successMessage);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same scheme as Data with two fields: h = ((1000003 ^ typenameHash) * 1000003) ^
        // messageHash. Int overflow wraps silently.
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ successMessage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsRequestPhoneNumberVerificationSuccess> {
      @Override
      public AsRequestPhoneNumberVerificationSuccess map(ResponseReader reader) {
        // Reads in the field order of $responseFields; the fragment read has already positioned
        // the reader on the result object.
        final String __typename = reader.readString($responseFields[0]);
        final String successMessage = reader.readString($responseFields[1]);
        return new AsRequestPhoneNumberVerificationSuccess(__typename, successMessage);
      }
    }
  }

  /**
   * Fallback variant that holds only __typename; the interface mapper returns it when neither
   * fragment condition matched.
   */
  public static class AsRequestPhoneNumberVerificationResult implements RequestPhoneNumberVerificationMutation.RequestPhoneNumberVerification {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsRequestPhoneNumberVerificationResult(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsRequestPhoneNumberVerificationResult{"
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
      if (o instanceof AsRequestPhoneNumberVerificationResult) {
        AsRequestPhoneNumberVerificationResult that = (AsRequestPhoneNumberVerificationResult) o;
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For a __typename of "A" (hash 65), this gives 1000003 ^ 65 = 999938.
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsRequestPhoneNumberVerificationResult> {
      @Override
      public AsRequestPhoneNumberVerificationResult map(ResponseReader reader) {
        // Reads __typename alone; any other fields present in the reply are ignored.
        final String __typename = reader.readString($responseFields[0]);
        return new AsRequestPhoneNumberVerificationResult(__typename);
      }
    }
  }

  /**
   * Failure variant. failureType is held as an enum value, though on the wire it is a string.
   */
  public static class AsRequestPhoneNumberVerificationFailure implements RequestPhoneNumberVerificationMutation.RequestPhoneNumberVerification {
    /**
     * failureType is declared as a string field because the enum travels as its raw string value;
     * the mapper and the marshaller convert it in each direction.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("failureType", "failureType", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("failureMessage", "failureMessage", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull RequestPhoneNumberVerificationFailureType failureType;

    final @NotNull String failureMessage;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsRequestPhoneNumberVerificationFailure(@NotNull String __typename,
        @NotNull RequestPhoneNumberVerificationFailureType failureType,
        @NotNull String failureMessage) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.failureType = Utils.checkNotNull(failureType, "failureType == null");
      this.failureMessage = Utils.checkNotNull(failureMessage, "failureMessage == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    /**
     * Type of failure that occurred
     */
    public @NotNull RequestPhoneNumberVerificationFailureType failureType() {
      return this.failureType;
    }

    /**
     * Failure message returned when the verification request fails
     */
    public @NotNull String failureMessage() {
      return this.failureMessage;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the enum's raw string so the output has the same form the mapper reads back.
          writer.writeString($responseFields[1], failureType.rawValue());
          writer.writeString($responseFields[2], failureMessage);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsRequestPhoneNumberVerificationFailure{"
          + "__typename=" + __typename + ", "
          + "failureType=" + failureType + ", "
          + "failureMessage=" + failureMessage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsRequestPhoneNumberVerificationFailure) {
        // Compares all three fields; failureType compares as an enum value, not as its raw string.
        AsRequestPhoneNumberVerificationFailure that = (AsRequestPhoneNumberVerificationFailure) o;
        return this.__typename.equals(that.__typename)
         && this.failureType.equals(that.failureType)
         && this.failureMessage.equals(that.failureMessage);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds the three fields in the order __typename, failureType, failureMessage; changing
        // the order changes the hash but not equality.
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ failureType.hashCode();
        h = h * 1000003;
        h = h ^ failureMessage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsRequestPhoneNumberVerificationFailure> {
      @Override
      public AsRequestPhoneNumberVerificationFailure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final RequestPhoneNumberVerificationFailureType failureType;
        String failureType$ = reader.readString($responseFields[1]);
        // Converts the raw string with safeValueOf only when it is present. A null string leaves
        // failureType null, which the constructor then rejects with NullPointerException.
        failureType = failureType$ != null ? RequestPhoneNumberVerificationFailureType.safeValueOf(failureType$) : null;
        final String failureMessage = reader.readString($responseFields[2]);
        return new AsRequestPhoneNumberVerificationFailure(__typename, failureType, failureMessage);
      }
    }
  }
}
