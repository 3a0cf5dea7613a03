/*
 * Describes the GraphQL mutation that verifies a phone number with a code, for the Apollo runtime,
 * together with typed classes for its polymorphic result. Callers create it directly or through
 * Builder. The two optional arguments travel as Input values, and Variables leaves an argument out
 * of both valueMap and the marshalled JSON when its Input is not defined. Data.Mapper parses a
 * response and passes the verifyPhoneNumber object to VerifyPhoneNumber.Mapper. That mapper tries
 * the success shape, then the failure shape, and finally falls back to a result that keeps only
 * the type name. A success carries a VerifiedAccount whose account fields are read into an
 * AccountFragment from the same JSON object.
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
import com.obbevo.graphql.fragment.AccountFragment;
import com.obbevo.graphql.fragment.AddressFragment;
import com.obbevo.graphql.type.PhoneNumberInput;
import com.obbevo.graphql.type.VerifyPhoneNumberFailureType;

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

public final class VerifyPhoneNumberMutation implements Mutation<VerifyPhoneNumberMutation.Data, VerifyPhoneNumberMutation.Data, VerifyPhoneNumberMutation.Variables> {
  /**
   * Fixed identifier returned by operationId(); it is an opaque constant and is not computed here.
   */
  public static final String OPERATION_ID = "faae8a9ee58d47ac45eda2b4148405eee7fcc5e08f24c9264bc6e245cfa8aa28";

  /**
   * The fragment definitions are appended after the operation text, so one string carries the
   * operation and both fragment bodies. The inline fragments on VerifyPhoneNumberSuccess and
   * VerifyPhoneNumberFailure correspond to the type-conditioned entries in
   * VerifyPhoneNumber.Mapper.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation VerifyPhoneNumber($phoneNumber: PhoneNumberInput!, $verificationCode: String!, $digitalGiftCardCode: String, $shouldNotCreateNewAccount: Boolean) {\n"
        + "  verifyPhoneNumber(phoneNumber: $phoneNumber, verificationCode: $verificationCode, digitalGiftCardCode: $digitalGiftCardCode, shouldNotCreateNewAccount: $shouldNotCreateNewAccount) {\n"
        + "    __typename\n"
        + "    ... on VerifyPhoneNumberSuccess {\n"
        + "      verifiedAccount {\n"
        + "        __typename\n"
        + "        ...AccountFragment\n"
        + "      }\n"
        + "    }\n"
        + "    ... on VerifyPhoneNumberFailure {\n"
        + "      failureType\n"
        + "      failureMessage\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + AccountFragment.FRAGMENT_DEFINITION + "\n"
        + AddressFragment.FRAGMENT_DEFINITION
  );

  /**
   * name() matches the name that follows the mutation keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "VerifyPhoneNumber";
    }
  };

  /**
   * Built once in the constructor and returned by variables() for both composing the request and
   * reading arguments.
   */
  private final VerifyPhoneNumberMutation.Variables variables;

  /**
   * All four parameters must be non-null references. An optional argument is left out by passing
   * Input.absent(), not by passing null.
   */
  public VerifyPhoneNumberMutation(@NotNull PhoneNumberInput phoneNumber,
      @NotNull String verificationCode,
      @NotNull Input<String> digitalGiftCardCode,
      @NotNull Input<Boolean> shouldNotCreateNewAccount) {
    Utils.checkNotNull(phoneNumber, "phoneNumber == null");
    Utils.checkNotNull(verificationCode, "verificationCode == null");
    Utils.checkNotNull(digitalGiftCardCode, "digitalGiftCardCode == null");
    Utils.checkNotNull(shouldNotCreateNewAccount, "shouldNotCreateNewAccount == null");
    variables = new VerifyPhoneNumberMutation.Variables(phoneNumber, verificationCode, digitalGiftCardCode, shouldNotCreateNewAccount);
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
  public VerifyPhoneNumberMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<VerifyPhoneNumberMutation.Data> responseFieldMapper() {
    // Each call creates a new Data.Mapper, which builds its whole chain of child mappers as
    // fields.
    return new VerifyPhoneNumberMutation.Data.Mapper();
  }

  public static VerifyPhoneNumberMutation.Builder builder() {
    return new VerifyPhoneNumberMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<VerifyPhoneNumberMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other parse overload ends here; the parser gets the field mapper from this operation.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<VerifyPhoneNumberMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that parsing goes through the BufferedSource
    // overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<VerifyPhoneNumberMutation.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<VerifyPhoneNumberMutation.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passes false for automatic persisted queries and true for including the query document, the
    // same choice composeRequestBody() makes with the default adapters.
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
  public VerifyPhoneNumberMutation.Data wrapData(VerifyPhoneNumberMutation.Data data) {
    // Data is both the response type and the wrapped type, so it is returned as is.
    return data;
  }

  /**
   * The required fields start as null and are checked in build(). The two optional fields start as
   * Input.absent(), so if their setters are never called they are left out of the request.
   */
  public static final class Builder {
    private PhoneNumberInput phoneNumber;

    private String verificationCode;

    private Input<String> digitalGiftCardCode = Input.absent();

    private Input<Boolean> shouldNotCreateNewAccount = Input.absent();

    Builder() {
    }

    public Builder phoneNumber(@NotNull PhoneNumberInput phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public Builder verificationCode(@NotNull String verificationCode) {
      this.verificationCode = verificationCode;
      return this;
    }

    public Builder digitalGiftCardCode(@Nullable String digitalGiftCardCode) {
      // Replaces the absent default with Input.fromNullable of the value. To set an Input
      // directly, for example Input.absent() to undo this, use the Input overload.
      this.digitalGiftCardCode = Input.fromNullable(digitalGiftCardCode);
      return this;
    }

    public Builder digitalGiftCardCodeInput(@NotNull Input<String> digitalGiftCardCode) {
      // Takes a ready-made Input and rejects a null reference immediately, unlike the plain setter
      // above.
      this.digitalGiftCardCode = Utils.checkNotNull(digitalGiftCardCode, "digitalGiftCardCode == null");
      return this;
    }

    public Builder shouldNotCreateNewAccount(@Nullable Boolean shouldNotCreateNewAccount) {
      this.shouldNotCreateNewAccount = Input.fromNullable(shouldNotCreateNewAccount);
      return this;
    }

    public Builder shouldNotCreateNewAccountInput(@NotNull Input<Boolean> shouldNotCreateNewAccount) {
      this.shouldNotCreateNewAccount = Utils.checkNotNull(shouldNotCreateNewAccount, "shouldNotCreateNewAccount == null");
      return this;
    }

    public VerifyPhoneNumberMutation build() {
      // Only the two required fields are checked here. The Input fields cannot be null: they start
      // absent, and their setters either wrap the value or null-check it.
      Utils.checkNotNull(phoneNumber, "phoneNumber == null");
      Utils.checkNotNull(verificationCode, "verificationCode == null");
      return new VerifyPhoneNumberMutation(phoneNumber, verificationCode, digitalGiftCardCode, shouldNotCreateNewAccount);
    }
  }

  /**
   * Holds the four arguments. The optional ones stay as Input so that the map and the marshaller
   * can tell a missing argument from a supplied one.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Keeps insertion order and is filled only in the constructor. It is transient, so Java
     * serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final PhoneNumberInput phoneNumber;

    private final String verificationCode;

    private final Input<String> digitalGiftCardCode;

    private final Input<Boolean> shouldNotCreateNewAccount;

    Variables(@NotNull PhoneNumberInput phoneNumber, @NotNull String verificationCode, @NotNull Input<String> digitalGiftCardCode, @NotNull Input<Boolean> shouldNotCreateNewAccount) {
      this.phoneNumber = phoneNumber;
      this.verificationCode = verificationCode;
      this.digitalGiftCardCode = digitalGiftCardCode;
      this.shouldNotCreateNewAccount = shouldNotCreateNewAccount;
      // phoneNumber goes into the map as the PhoneNumberInput object itself, while marshaller()
      // writes it through its own marshaller as a nested JSON object.
      this.valueMap.put("phoneNumber", phoneNumber);
      this.valueMap.put("verificationCode", verificationCode);
      // Only defined Inputs are added. Example: with just the phone number and code set, valueMap
      // holds two keys, phoneNumber and verificationCode; setting digitalGiftCardCode adds a
      // third.
      if (digitalGiftCardCode.defined) {
        this.valueMap.put("digitalGiftCardCode", digitalGiftCardCode.value);
      }
      if (shouldNotCreateNewAccount.defined) {
        this.valueMap.put("shouldNotCreateNewAccount", shouldNotCreateNewAccount.value);
      }
    }

    public @NotNull PhoneNumberInput phoneNumber() {
      return phoneNumber;
    }

    public @NotNull String verificationCode() {
      return verificationCode;
    }

    public @NotNull Input<String> digitalGiftCardCode() {
      return digitalGiftCardCode;
    }

    public @NotNull Input<Boolean> shouldNotCreateNewAccount() {
      return shouldNotCreateNewAccount;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the map filled in the constructor, so callers cannot change the
      // variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The input type writes its own fields as a nested object under the key phoneNumber.
          writer.writeObject("phoneNumber", phoneNumber.marshaller());
          writer.writeString("verificationCode", verificationCode);
          // These are the same defined checks the constructor makes, so the written JSON and
          // valueMap list the same keys.
          if (digitalGiftCardCode.defined) {
            writer.writeString("digitalGiftCardCode", digitalGiftCardCode.value);
          }
          if (shouldNotCreateNewAccount.defined) {
            writer.writeBoolean("shouldNotCreateNewAccount", shouldNotCreateNewAccount.value);
          }
        }
      };
    }
  }

  /**
   * Top level of the response: a single non-null verifyPhoneNumber result, in whichever concrete
   * shape its mapper chose.
   */
  public static class Data implements Operation.Data {
    /**
     * Each of the four arguments is recorded as a reference to the operation variable of the same
     * name, not as a literal value. The false passed as optional marks the field as required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("verifyPhoneNumber", "verifyPhoneNumber", new UnmodifiableMapBuilder<String, Object>(4)
        .put("phoneNumber", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "phoneNumber")
          .build())
        .put("verificationCode", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "verificationCode")
          .build())
        .put("digitalGiftCardCode", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "digitalGiftCardCode")
          .build())
        .put("shouldNotCreateNewAccount", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "shouldNotCreateNewAccount")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull VerifyPhoneNumber verifyPhoneNumber;

    /**
     * These caches are filled on first use. They stay valid because the field they derive from is
     * final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull VerifyPhoneNumber verifyPhoneNumber) {
      this.verifyPhoneNumber = Utils.checkNotNull(verifyPhoneNumber, "verifyPhoneNumber == null");
    }

    public @NotNull VerifyPhoneNumber verifyPhoneNumber() {
      return this.verifyPhoneNumber;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], verifyPhoneNumber.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call. Concurrent first calls each build an identical string.
      if ($toString == null) {
        $toString = "Data{"
          + "verifyPhoneNumber=" + verifyPhoneNumber
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VerifyPhoneNumberMutation.Data) {
        VerifyPhoneNumberMutation.Data that = (VerifyPhoneNumberMutation.Data) o;
        return this.verifyPhoneNumber.equals(that.verifyPhoneNumber);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // 1 * 1000003 is 1000003, which is XORed with the result object's hash.
        int h = 1 * 1000003;
        h = h ^ verifyPhoneNumber.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the one field with readObject and lets VerifyPhoneNumber.Mapper decide which result
     * class to build.
     */
    public static final class Mapper implements ResponseFieldMapper<VerifyPhoneNumberMutation.Data> {
      final VerifyPhoneNumber.Mapper verifyPhoneNumberFieldMapper = new VerifyPhoneNumber.Mapper();

      @Override
      public VerifyPhoneNumberMutation.Data map(ResponseReader reader) {
        final VerifyPhoneNumber verifyPhoneNumber = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<VerifyPhoneNumber>() {
          @Override
          public VerifyPhoneNumber read(ResponseReader reader) {
            return verifyPhoneNumberFieldMapper.map(reader);
          }
        });
        return new VerifyPhoneNumberMutation.Data(verifyPhoneNumber);
      }
    }
  }

  /**
   * Common type of the three result shapes. Only __typename and marshalling are shared; the
   * shape-specific fields live on the implementing classes.
   */
  public interface VerifyPhoneNumber {
    @NotNull String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<VerifyPhoneNumberMutation.VerifyPhoneNumber> {
      /**
       * Both entries read under __typename, but each carries a type condition that readFragment
       * uses to decide whether the object has that shape. The index order is the order in which
       * the shapes are tried.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
          ResponseField.Condition.typeCondition(new String[] {"VerifyPhoneNumberSuccess"})
        })),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
          ResponseField.Condition.typeCondition(new String[] {"VerifyPhoneNumberFailure"})
        }))
      };

      final AsVerifyPhoneNumberSuccess.Mapper asVerifyPhoneNumberSuccessFieldMapper = new AsVerifyPhoneNumberSuccess.Mapper();

      final AsVerifyPhoneNumberFailure.Mapper asVerifyPhoneNumberFailureFieldMapper = new AsVerifyPhoneNumberFailure.Mapper();

      /**
       * The fallback mapper, used when neither typed fragment produces an object.
       */
      final AsVerifyPhoneNumberResult.Mapper asVerifyPhoneNumberResultFieldMapper = new AsVerifyPhoneNumberResult.Mapper();

      @Override
      public VerifyPhoneNumberMutation.VerifyPhoneNumber map(ResponseReader reader) {
        // Success is tried first. A null result means the object is not a
        // VerifyPhoneNumberSuccess, and the next shape is tried.
        VerifyPhoneNumberMutation.AsVerifyPhoneNumberSuccess asVerifyPhoneNumberSuccess = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<VerifyPhoneNumberMutation.AsVerifyPhoneNumberSuccess>() {
          @Override
          public VerifyPhoneNumberMutation.AsVerifyPhoneNumberSuccess read(ResponseReader reader) {
            return asVerifyPhoneNumberSuccessFieldMapper.map(reader);
          }
        });
        if (asVerifyPhoneNumberSuccess != null) {
          return asVerifyPhoneNumberSuccess;
        }
        // Example: with __typename VerifyPhoneNumberFailure, the call above gives null and this
        // call returns a failure object with failureType and failureMessage filled in.
        VerifyPhoneNumberMutation.AsVerifyPhoneNumberFailure asVerifyPhoneNumberFailure = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<VerifyPhoneNumberMutation.AsVerifyPhoneNumberFailure>() {
          @Override
          public VerifyPhoneNumberMutation.AsVerifyPhoneNumberFailure read(ResponseReader reader) {
            return asVerifyPhoneNumberFailureFieldMapper.map(reader);
          }
        });
        if (asVerifyPhoneNumberFailure != null) {
          return asVerifyPhoneNumberFailure;
        }
        // Reached only when both typed reads returned null. Only __typename is kept, so any other
        // fields on the object are not carried over.
        return asVerifyPhoneNumberResultFieldMapper.map(reader);
      }
    }
  }

  /**
   * Success shape: the type name plus the non-null verified account.
   */
  public static class AsVerifyPhoneNumberSuccess implements VerifyPhoneNumberMutation.VerifyPhoneNumber {
    /**
     * The marshaller and the mapper share these indices. verifiedAccount takes no arguments, so
     * its argument map is null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("verifiedAccount", "verifiedAccount", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Required: the constructor rejects a success that has no account.
     */
    final @NotNull VerifiedAccount verifiedAccount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsVerifyPhoneNumberSuccess(@NotNull String __typename, @NotNull VerifiedAccount verifiedAccount) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.verifiedAccount = Utils.checkNotNull(verifiedAccount, "verifiedAccount == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull VerifiedAccount verifiedAccount() {
      return this.verifiedAccount;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The account is written as a nested object through its own marshaller, which also
          // writes the fragment fields.
          writer.writeObject($responseFields[1], verifiedAccount.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsVerifyPhoneNumberSuccess{"
          + "__typename=" + __typename + ", "
          + "verifiedAccount=" + verifiedAccount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VerifyPhoneNumberMutation.AsVerifyPhoneNumberSuccess) {
        VerifyPhoneNumberMutation.AsVerifyPhoneNumberSuccess that = (VerifyPhoneNumberMutation.AsVerifyPhoneNumberSuccess) o;
        return this.__typename.equals(that.__typename)
         && this.verifiedAccount.equals(that.verifiedAccount);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // This is the scheme every class here uses: start at 1000003, XOR the first field's hash,
        // multiply by 1000003, then XOR the next field's hash. A class with one field stops after
        // the first XOR.
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ verifiedAccount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<VerifyPhoneNumberMutation.AsVerifyPhoneNumberSuccess> {
      final VerifiedAccount.Mapper verifiedAccountFieldMapper = new VerifiedAccount.Mapper();

      @Override
      public VerifyPhoneNumberMutation.AsVerifyPhoneNumberSuccess map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject steps into the nested verifiedAccount object, and VerifiedAccount.Mapper
        // reads from that nested reader.
        final VerifiedAccount verifiedAccount = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<VerifiedAccount>() {
          @Override
          public VerifiedAccount read(ResponseReader reader) {
            return verifiedAccountFieldMapper.map(reader);
          }
        });
        return new VerifyPhoneNumberMutation.AsVerifyPhoneNumberSuccess(__typename, verifiedAccount);
      }
    }
  }

  /**
   * Fallback shape for a result whose type name meets neither inline fragment condition; it
   * carries only __typename.
   */
  public static class AsVerifyPhoneNumberResult implements VerifyPhoneNumberMutation.VerifyPhoneNumber {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsVerifyPhoneNumberResult(@NotNull String __typename) {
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
        $toString = "AsVerifyPhoneNumberResult{"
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
      if (o instanceof VerifyPhoneNumberMutation.AsVerifyPhoneNumberResult) {
        VerifyPhoneNumberMutation.AsVerifyPhoneNumberResult that = (VerifyPhoneNumberMutation.AsVerifyPhoneNumberResult) o;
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

    public static final class Mapper implements ResponseFieldMapper<VerifyPhoneNumberMutation.AsVerifyPhoneNumberResult> {
      @Override
      public VerifyPhoneNumberMutation.AsVerifyPhoneNumberResult map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        return new VerifyPhoneNumberMutation.AsVerifyPhoneNumberResult(__typename);
      }
    }
  }

  /**
   * Failure shape: the type name, an enum failure type and a message, all three required.
   */
  public static class AsVerifyPhoneNumberFailure implements VerifyPhoneNumberMutation.VerifyPhoneNumber {
    /**
     * failureType is declared as an enum field but travels as a string. It is converted with
     * rawValue() on the way out and safeValueOf() on the way in.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forEnum("failureType", "failureType", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("failureMessage", "failureMessage", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull VerifyPhoneNumberFailureType failureType;

    final @NotNull String failureMessage;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Because all three fields are null-checked, a failure object can only be built when the
     * response supplies both a failure type and a message.
     */
    public AsVerifyPhoneNumberFailure(@NotNull String __typename, @NotNull VerifyPhoneNumberFailureType failureType, @NotNull String failureMessage) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.failureType = Utils.checkNotNull(failureType, "failureType == null");
      this.failureMessage = Utils.checkNotNull(failureMessage, "failureMessage == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull VerifyPhoneNumberFailureType failureType() {
      return this.failureType;
    }

    public @NotNull String failureMessage() {
      return this.failureMessage;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The enum is written as its raw string value, the inverse of the conversion in the
          // mapper.
          writer.writeString($responseFields[1], failureType.rawValue());
          writer.writeString($responseFields[2], failureMessage);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsVerifyPhoneNumberFailure{"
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
      if (o instanceof VerifyPhoneNumberMutation.AsVerifyPhoneNumberFailure) {
        VerifyPhoneNumberMutation.AsVerifyPhoneNumberFailure that = (VerifyPhoneNumberMutation.AsVerifyPhoneNumberFailure) o;
        return this.__typename.equals(that.__typename)
         && this.failureType.equals(that.failureType)
         && this.failureMessage.equals(that.failureMessage);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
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

    public static final class Mapper implements ResponseFieldMapper<VerifyPhoneNumberMutation.AsVerifyPhoneNumberFailure> {
      @Override
      public VerifyPhoneNumberMutation.AsVerifyPhoneNumberFailure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final VerifyPhoneNumberFailureType failureType;
        // Read as a String first and converted only when present. A missing value stays null and
        // is then rejected by the constructor's null check.
        String failureType$ = reader.readString($responseFields[1]);
        failureType = failureType$ != null ? VerifyPhoneNumberFailureType.safeValueOf(failureType$) : null;
        final String failureMessage = reader.readString($responseFields[2]);
        return new VerifyPhoneNumberMutation.AsVerifyPhoneNumberFailure(__typename, failureType, failureMessage);
      }
    }
  }

  /**
   * The account object under a success: its own type name plus a Fragments holder for the
   * AccountFragment data.
   */
  public static class VerifiedAccount {
    /**
     * Only __typename is listed. The account's other fields come in through the fragment, not
     * through this table.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * The fragment fields are read from the same JSON object as __typename, not from a nested one.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public VerifiedAccount(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields are written into the same object right after __typename, with no
          // nested key, which mirrors how they are read.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "VerifiedAccount{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VerifyPhoneNumberMutation.VerifiedAccount) {
        VerifyPhoneNumberMutation.VerifiedAccount that = (VerifyPhoneNumberMutation.VerifiedAccount) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<VerifyPhoneNumberMutation.VerifiedAccount> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public VerifyPhoneNumberMutation.VerifiedAccount map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // This uses the same reader with no readObject, because the fragment's fields sit beside
        // __typename in a single object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new VerifyPhoneNumberMutation.VerifiedAccount(__typename, fragments);
      }
    }

    /**
     * Groups the named fragments spread on the account; AccountFragment is the only one.
     */
    public static class Fragments {
      final @NotNull AccountFragment accountFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * The fragment is required, so a Fragments holder always carries account data.
       */
      public Fragments(@NotNull AccountFragment accountFragment) {
        this.accountFragment = Utils.checkNotNull(accountFragment, "accountFragment == null");
      }

      public @NotNull AccountFragment accountFragment() {
        return this.accountFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment puts the fragment's fields into the current object rather than under a
            // field name.
            writer.writeFragment(accountFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountFragment=" + accountFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof VerifyPhoneNumberMutation.VerifiedAccount.Fragments) {
          VerifyPhoneNumberMutation.VerifiedAccount.Fragments that = (VerifyPhoneNumberMutation.VerifiedAccount.Fragments) o;
          return this.accountFragment.equals(that.accountFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1 * 1000003;
          h = h ^ accountFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The condition list is empty, so no type condition applies and the fragment is read for
         * any account type name.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments.Mapper and reused for every account this mapper reads.
         */
        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // If readFragment returns null, the Fragments constructor's null check rejects it.
          final AccountFragment accountFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountFragment>() {
            @Override
            public AccountFragment read(ResponseReader reader) {
              return accountFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accountFragment);
        }
      }
    }
  }
}
