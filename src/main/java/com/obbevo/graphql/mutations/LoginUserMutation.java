/*
 * Describes the LoginUser mutation for the Apollo runtime: its query text, id and name, its three
 * variables, and how the response maps into typed objects. A caller makes an instance through
 * Builder or the constructor, which packs the arguments into Variables. composeRequestBody
 * serializes the operation with those variables. parse hands the response to
 * SimpleOperationResponseParser, which uses Data.Mapper to read loginUser, then its optional
 * account, then the AccountFragment spread inside it. The response classes are immutable and cache
 * their toString and hashCode on first use.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginUserMutation implements Mutation<LoginUserMutation.Data, LoginUserMutation.Data, LoginUserMutation.Variables> {
  /**
   * Returned by operationId; request composition can use it to name the operation when persisted
   * queries are turned on.
   */
  public static final String OPERATION_ID = "ea9895830c2868672799726b35b5de7c228ebfb97d1ca3bf64aa0f0d39e93c41";

  /**
   * The mutation text with the AccountFragment and AddressFragment definitions appended, joined by
   * newlines and minified once at class load. The operation itself spreads only AccountFragment,
   * so any further spreads resolve against the appended definitions.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation LoginUser($username: String!, $password: String!, $recaptchaToken: String) {\n"
        + "  loginUser(username: $username, password: $password, recaptchaToken: $recaptchaToken) {\n"
        + "    __typename\n"
        + "    account {\n"
        + "      __typename\n"
        + "      ...AccountFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + AccountFragment.FRAGMENT_DEFINITION + "\n"
        + AddressFragment.FRAGMENT_DEFINITION
  );

  /**
   * Shared instance whose name matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "LoginUser";
    }
  };

  /**
   * Built once in the constructor and returned as-is by variables(), so an instance always sends
   * the same values.
   */
  private final LoginUserMutation.Variables variables;

  /**
   * All three arguments must be non-null references. An absent or null recaptcha token is
   * expressed through the Input wrapper, never through a null Input.
   */
  public LoginUserMutation(@NotNull String username,
      @NotNull String password,
      @NotNull Input<String> recaptchaToken) {
    Utils.checkNotNull(username, "username == null");
    Utils.checkNotNull(password, "password == null");
    Utils.checkNotNull(recaptchaToken, "recaptchaToken == null");
    variables = new LoginUserMutation.Variables(username, password, recaptchaToken);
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
  public LoginUserMutation.Variables variables() {
    return variables;
  }

  /**
   * Each call returns a new Data.Mapper, and with it a fresh chain of nested mappers.
   */
  @Override
  public ResponseFieldMapper<LoginUserMutation.Data> responseFieldMapper() {
    return new LoginUserMutation.Data.Mapper();
  }

  public static LoginUserMutation.Builder builder() {
    return new LoginUserMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Parses a response body with the given scalar adapters. The other three parse overloads all
   * funnel into this one.
   */
  @Override
  public Response<LoginUserMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into an okio Buffer so they can be read as a BufferedSource.
   */
  @Override
  public Response<LoginUserMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT instead of caller-supplied adapters.
   */
  @Override
  public Response<LoginUserMutation.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<LoginUserMutation.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Composes with autoPersistQueries false and withQueryDocument true, so the body carries the
   * full query text.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Lets the caller pick both flags; the two other overloads fix them to false and true.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Returns the argument unchanged, because this operation's data type and wrapped type are both
   * Data.
   */
  @Override
  public LoginUserMutation.Data wrapData(LoginUserMutation.Data data) {
    return data;
  }

  /**
   * Collects arguments before build. The setters store values without checks; build applies the
   * null checks for username and password.
   */
  public static final class Builder {
    private String username;

    private String password;

    /**
     * Starts absent, so a builder that never sets the token leaves it out of the variables
     * entirely.
     */
    private Input<String> recaptchaToken = Input.absent();

    Builder() {
    }

    public Builder username(@NotNull String username) {
      this.username = username;
      return this;
    }

    public Builder password(@NotNull String password) {
      this.password = password;
      return this;
    }

    /**
     * Input.fromNullable marks the token as defined even for null, so passing null sends an
     * explicit null recaptchaToken instead of omitting it. To omit the token, pass Input.absent()
     * through recaptchaTokenInput.
     */
    public Builder recaptchaToken(@Nullable String recaptchaToken) {
      this.recaptchaToken = Input.fromNullable(recaptchaToken);
      return this;
    }

    public Builder recaptchaTokenInput(@NotNull Input<String> recaptchaToken) {
      this.recaptchaToken = Utils.checkNotNull(recaptchaToken, "recaptchaToken == null");
      return this;
    }

    /**
     * Fails on a missing username or password before constructing; the constructor then repeats
     * these checks.
     */
    public LoginUserMutation build() {
      Utils.checkNotNull(username, "username == null");
      Utils.checkNotNull(password, "password == null");
      return new LoginUserMutation(username, password, recaptchaToken);
    }
  }

  /**
   * Holds the variable values and exposes them two ways, as a map and as a marshaller that writes
   * the same keys.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * The LinkedHashMap keeps username, password and recaptchaToken in insertion order. It is
     * transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String username;

    private final String password;

    private final Input<String> recaptchaToken;

    /**
     * Fills valueMap at construction. The token key is added only when its Input is defined: an
     * absent token leaves two entries, while an explicit null adds a third entry whose value is
     * null.
     */
    Variables(@NotNull String username, @NotNull String password, @NotNull Input<String> recaptchaToken) {
      this.username = username;
      this.password = password;
      this.recaptchaToken = recaptchaToken;
      this.valueMap.put("username", username);
      this.valueMap.put("password", password);
      if (recaptchaToken.defined) {
        this.valueMap.put("recaptchaToken", recaptchaToken.value);
      }
    }

    public @NotNull String username() {
      return username;
    }

    public @NotNull String password() {
      return password;
    }

    public @NotNull Input<String> recaptchaToken() {
      return recaptchaToken;
    }

    /**
     * Returns a read-only view of the internal map, so callers cannot add or remove variables
     * through it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the same keys as valueMap with the same token rule: skipped when absent, written
     * (possibly as null) when defined.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("username", username);
          writer.writeString("password", password);
          if (recaptchaToken.defined) {
            writer.writeString("recaptchaToken", recaptchaToken.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single root field. Each argument maps to a two-entry map of kind Variable and
     * variableName, which tells the runtime to take the value from the operation variable of that
     * name instead of a literal. The optional flag is false, so loginUser is required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("loginUser", "loginUser", new UnmodifiableMapBuilder<String, Object>(3)
        .put("username", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "username")
          .build())
        .put("password", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "password")
          .build())
        .put("recaptchaToken", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "recaptchaToken")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The constructor rejects null, so a Data always has a loginUser.
     */
    final @NotNull LoginUser loginUser;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull LoginUser loginUser) {
      this.loginUser = Utils.checkNotNull(loginUser, "loginUser == null");
    }

    public @NotNull LoginUser loginUser() {
      return this.loginUser;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // loginUser is never null here, so its marshaller is passed directly with no null
          // branch.
          writer.writeObject($responseFields[0], loginUser.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "loginUser=" + loginUser
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LoginUserMutation.Data) {
        LoginUserMutation.Data that = (LoginUserMutation.Data) o;
        return this.loginUser.equals(that.loginUser);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is 1000003 XOR loginUser's hash, so a loginUser that hashes to 0 gives 1000003.
      // The flag is written after the value.
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ loginUser.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LoginUserMutation.Data> {
      final LoginUser.Mapper loginUserFieldMapper = new LoginUser.Mapper();

      /**
       * Reads the loginUser object through LoginUser.Mapper and wraps it. The Data constructor
       * rejects a null result.
       */
      @Override
      public LoginUserMutation.Data map(ResponseReader reader) {
        final LoginUser loginUser = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<LoginUser>() {
          @Override
          public LoginUser read(ResponseReader reader) {
            return loginUserFieldMapper.map(reader);
          }
        });
        return new LoginUserMutation.Data(loginUser);
      }
    }
  }

  /**
   * Payload of the loginUser field: its type name and an optional account.
   */
  public static class LoginUser {
    /**
     * Indexes 0 and 1 are used by both the marshaller and Mapper. account's optional flag is true,
     * which matches the nullable constructor parameter.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("account", "account", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Account account;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public LoginUser(@NotNull String __typename, @Nullable Account account) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.account = account;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Account account() {
      return this.account;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null account is written as a null object instead of being skipped.
          writer.writeObject($responseFields[1], account != null ? account.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LoginUser{"
          + "__typename=" + __typename + ", "
          + "account=" + account
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LoginUserMutation.LoginUser) {
        LoginUserMutation.LoginUser that = (LoginUserMutation.LoginUser) o;
        return this.__typename.equals(that.__typename)
         && ((this.account == null) ? (that.account == null) : this.account.equals(that.account));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        // A null account contributes 0, so the hash becomes (1000003 XOR __typename hash) times
        // 1000003, wrapping on overflow.
        h = h ^ ((account == null) ? 0 : account.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LoginUserMutation.LoginUser> {
      /**
       * Created once per Mapper and reused across map calls.
       */
      final Account.Mapper accountFieldMapper = new Account.Mapper();

      @Override
      public LoginUserMutation.LoginUser map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Account account = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Account>() {
          @Override
          public Account read(ResponseReader reader) {
            return accountFieldMapper.map(reader);
          }
        });
        return new LoginUserMutation.LoginUser(__typename, account);
      }
    }
  }

  /**
   * Account object under loginUser. Its data beyond __typename comes from the spread
   * AccountFragment through Fragments.
   */
  public static class Account {
    /**
     * Lists only __typename; Fragments.Mapper reads the AccountFragment fields at this same level.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Account(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes the fragment fields into the same writer after __typename, which flattens them
          // into the account object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account{"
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
      if (o instanceof LoginUserMutation.Account) {
        LoginUserMutation.Account that = (LoginUserMutation.Account) o;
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

    public static final class Mapper implements ResponseFieldMapper<LoginUserMutation.Account> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public LoginUserMutation.Account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new LoginUserMutation.Account(__typename, fragments);
      }
    }

    /**
     * Holds the required AccountFragment spread into account.
     */
    public static class Fragments {
      final @NotNull AccountFragment accountFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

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
            // writeFragment emits the fragment's own fields through its marshaller at the current
            // level.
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
        if (o instanceof LoginUserMutation.Account.Fragments) {
          LoginUserMutation.Account.Fragments that = (LoginUserMutation.Account.Fragments) o;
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
         * Fragment descriptor on __typename with no conditions, used by readFragment to read the
         * fragment from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Delegates to AccountFragment.Mapper through an ObjectReader. The Fragments constructor
          // rejects a null result.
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
