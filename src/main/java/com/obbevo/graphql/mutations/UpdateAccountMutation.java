/*
 * Describes a GraphQL mutation that sends an AccountInput object and reads back the updated
 * account through the AccountFragment fragment. The constructor or Builder fixes the Variables,
 * whose marshaller writes the input as a nested object. parse and composeRequestBody delegate to
 * Apollo helpers. A response flows from Data.Mapper to UpdateAccount.Mapper to Account.Mapper,
 * which reads __typename and then lets Fragments.Mapper read the fragment's fields from the same
 * account object. Every level is an immutable value whose marshaller writes it back in the same
 * shape, with cached toString and hashCode.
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
import com.obbevo.graphql.fragment.AccountFragment;
import com.obbevo.graphql.fragment.AddressFragment;
import com.obbevo.graphql.type.AccountInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class UpdateAccountMutation implements Mutation<UpdateAccountMutation.Data, UpdateAccountMutation.Data, UpdateAccountMutation.Variables> {
  /**
   * operationId() returns this fixed value as is; nothing computes it from QUERY_DOCUMENT at run
   * time.
   */
  public static final String OPERATION_ID = "54fb0f04b6e3936b9f1eff67a9f6705a184d8650434347b984012eb639299c95";

  /**
   * The operation text is followed by the AccountFragment and AddressFragment definitions, each
   * joined by a newline, so the spread ...AccountFragment is defined within the same document. The
   * whole text is minified once, when the class loads.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation UpdateAccount($account: AccountInput!) {\n"
        + "  updateAccount(account: $account) {\n"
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
   * A single shared instance that name() returns, carrying the name written after the mutation
   * keyword.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateAccount";
    }
  };

  private final UpdateAccountMutation.Variables variables;

  /**
   * The input is checked before Variables is built, because Variables keeps the reference it is
   * given without checking it.
   */
  public UpdateAccountMutation(@NotNull AccountInput account) {
    Utils.checkNotNull(account, "account == null");
    variables = new UpdateAccountMutation.Variables(account);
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
  public UpdateAccountMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateAccountMutation.Data> responseFieldMapper() {
    // A fresh mapper per call. Its nested mappers go down to Fragments.Mapper, which reads
    // AccountFragment.
    return new UpdateAccountMutation.Data.Mapper();
  }

  public static UpdateAccountMutation.Builder builder() {
    return new UpdateAccountMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The end point of every parse overload. The ByteString forms wrap the bytes in an okio Buffer
   * first, and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<UpdateAccountMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UpdateAccountMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<UpdateAccountMutation.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UpdateAccountMutation.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The short overloads send the full document (withQueryDocument true) with autoPersistQueries
   * false; only the three-argument form exposes both flags.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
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
   * The raw and wrapped data types are both Data, so the same instance is returned.
   */
  @Override
  public UpdateAccountMutation.Data wrapData(UpdateAccountMutation.Data data) {
    return data;
  }

  /**
   * order of use: account(...) stores any value, including null, and build() performs the check
   * before calling the constructor, which checks again.
   */
  public static final class Builder {
    private AccountInput account;

    Builder() {
    }

    public Builder account(@NotNull AccountInput account) {
      this.account = account;
      return this;
    }

    public UpdateAccountMutation build() {
      Utils.checkNotNull(account, "account == null");
      return new UpdateAccountMutation(account);
    }
  }

  /**
   * Keeps the AccountInput both as a typed field and as the single valueMap entry named like
   * $account in the document.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Transient, so Java serialization skips it, and insertion-ordered. It is only exposed through
     * the unmodifiable view from valueMap().
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final AccountInput account;

    Variables(@NotNull AccountInput account) {
      this.account = account;
      this.valueMap.put("account", account);
    }

    public @NotNull AccountInput account() {
      return account;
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
          // The input goes out as a nested object whose fields come entirely from AccountInput's
          // own marshaller.
          writer.writeObject("account", account.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The root field's account argument is bound to the variable account, and the false flag marks
     * the field as not optional. The marshaller and mapper both use index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateAccount", "updateAccount", new UnmodifiableMapBuilder<String, Object>(1)
        .put("account", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "account")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull UpdateAccount updateAccount;

    /**
     * These transient volatile fields cache toString and hashCode. Every other field is final, so
     * a cached value stays valid, and a race on first use only repeats the same computation.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull UpdateAccount updateAccount) {
      this.updateAccount = Utils.checkNotNull(updateAccount, "updateAccount == null");
    }

    public @NotNull UpdateAccount updateAccount() {
      return this.updateAccount;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], updateAccount.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "updateAccount=" + updateAccount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateAccountMutation.Data) {
        UpdateAccountMutation.Data that = (UpdateAccountMutation.Data) o;
        return this.updateAccount.equals(that.updateAccount);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag lets a hash of 0 be cached. Because $hashCode is written before the volatile
      // flag, seeing the flag set guarantees the hash is visible. With one field the result is
      // 1000003 XOR that field's hash.
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ updateAccount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateAccountMutation.Data> {
      /**
       * One nested mapper per Data.Mapper, reused across reads.
       */
      final UpdateAccount.Mapper updateAccountFieldMapper = new UpdateAccount.Mapper();

      @Override
      public UpdateAccountMutation.Data map(ResponseReader reader) {
        // readObject gives the inner reader a reader positioned inside updateAccount; the
        // constructor below checks the result for null.
        final UpdateAccount updateAccount = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateAccount>() {
          @Override
          public UpdateAccount read(ResponseReader reader) {
            return updateAccountFieldMapper.map(reader);
          }
        });
        return new UpdateAccountMutation.Data(updateAccount);
      }
    }
  }

  public static class UpdateAccount {
    /**
     * __typename sits at index 0 and account at index 1. The marshaller and mapper both use these
     * indexes, so reordering the array means changing both.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Account account;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UpdateAccount(@NotNull String __typename, @NotNull Account account) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.account = Utils.checkNotNull(account, "account == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Account account() {
      return this.account;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // account is written as a nested object under its response key, so it keeps the same
          // shape the mapper reads.
          writer.writeObject($responseFields[1], account.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UpdateAccount{"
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
      if (o instanceof UpdateAccountMutation.UpdateAccount) {
        UpdateAccountMutation.UpdateAccount that = (UpdateAccountMutation.UpdateAccount) o;
        return this.__typename.equals(that.__typename)
         && this.account.equals(that.account);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computes ((1000003 ^ hash(__typename)) * 1000003) ^ hash(account), with int overflow
      // wrapping. The multiply between the two XORs makes field order matter, so swapping the two
      // hashes gives a different result.
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ account.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateAccountMutation.UpdateAccount> {
      final Account.Mapper accountFieldMapper = new Account.Mapper();

      @Override
      public UpdateAccountMutation.UpdateAccount map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The account object is read through a nested reader; its __typename and fragment fields
        // are taken from inside it.
        final Account account = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Account>() {
          @Override
          public Account read(ResponseReader reader) {
            return accountFieldMapper.map(reader);
          }
        });
        return new UpdateAccountMutation.UpdateAccount(__typename, account);
      }
    }
  }

  public static class Account {
    /**
     * Account's own list holds only __typename. The fragment's fields are handled by Fragments at
     * this same object level instead of under a separate key.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * The fragment holder is private and read through fragments(). It takes part in equals,
     * hashCode and toString like the other fields.
     */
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
          // The fragment's fields go into the same writer right after __typename, so the account
          // object comes out flat, just as the mapper reads it.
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
      if (o instanceof UpdateAccountMutation.Account) {
        UpdateAccountMutation.Account that = (UpdateAccountMutation.Account) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same two-field scheme as UpdateAccount, with fragments in second place. It is cached
      // behind the volatile flag.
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

    public static final class Mapper implements ResponseFieldMapper<UpdateAccountMutation.Account> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public UpdateAccountMutation.Account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The mapper receives the same reader rather than a nested one, because the fragment's
        // fields sit directly in the account object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new UpdateAccountMutation.Account(__typename, fragments);
      }
    }

    /**
     * Holds the AccountFragment view of the account. It is kept apart from Account's own fields so
     * the fragment type can be shared with other operations that spread it.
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
            // writeFragment lets the fragment's marshaller write its fields into the enclosing
            // object rather than into a child object.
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
        if (o instanceof UpdateAccountMutation.Account.Fragments) {
          UpdateAccountMutation.Account.Fragments that = (UpdateAccountMutation.Account.Fragments) o;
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
         * The fragment is keyed on __typename with an empty condition list, so no type condition
         * is attached to reading it.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * One fragment mapper per Fragments.Mapper, reused on each read.
         */
        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The fragment comes from the reader already positioned on the account object;
          // Fragments' constructor then checks it for null.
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
