/*
 * Describes a GraphQL query with no arguments that asks for the account object with
 * AccountFragment's fields, and turns the server's reply into an immutable tree of Data, Account
 * and Fragments objects. Parsing goes through SimpleOperationResponseParser, which drives
 * Data.Mapper. That mapper reads the nested account object and hands it to Account.Mapper, which
 * reads __typename and then lets Fragments.Mapper read the fragment's fields from the same JSON
 * object. marshaller() follows the same path to write the tree back out, with __typename and the
 * fragment's fields written into one object. Each value class caches its toString and hashCode,
 * which stay valid because all of its fields are final.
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
import com.obbevo.graphql.fragment.AccountFragment;
import com.obbevo.graphql.fragment.AddressFragment;

import java.io.IOException;
import java.util.Collections;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class GetAccountQuery implements Query<GetAccountQuery.Data, GetAccountQuery.Data, Operation.Variables> {
  /**
   * Returned by operationId(); the request body composer sends it with QUERY_DOCUMENT or in its
   * place, depending on the flags passed to composeRequestBody.
   */
  public static final String OPERATION_ID = "044f66d2cc6e795e6c5a8fa5b239007b925c2099a66aabe8792537139329bf1a";

  /**
   * The fragment definitions are appended after the operation text so that one string carries all
   * of it; minify runs once, at class load, and every instance shares the result.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetAccount {\n"
        + "  account {\n"
        + "    __typename\n"
        + "    ...AccountFragment\n"
        + "  }\n"
        + "}\n"
        + AccountFragment.FRAGMENT_DEFINITION + "\n"
        + AddressFragment.FRAGMENT_DEFINITION
  );

  /**
   * One shared instance; its name must match the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetAccount";
    }
  };

  private final Operation.Variables variables;

  /**
   * The document declares no variables, so every instance carries the library's empty variables
   * and any two instances behave the same.
   */
  public GetAccountQuery() {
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
  public ResponseFieldMapper<GetAccountQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call; that mapper owns the chain of child mappers down to
    // AccountFragment.Mapper.
    return new GetAccountQuery.Data.Mapper();
  }

  public static GetAccountQuery.Builder builder() {
    return new GetAccountQuery.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetAccountQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here: the ByteString versions first write the bytes into an okio
    // Buffer, and the overloads without adapters pass ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetAccountQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetAccountQuery.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetAccountQuery.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The defaults are no automatic persisted-query hash and the full document included; the
    // three-argument overload lets the caller choose both.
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
  public GetAccountQuery.Data wrapData(GetAccountQuery.Data data) {
    return data;
  }

  /**
   * Holds no state because the query has no variables, so build() gives the same result as the
   * public constructor.
   */
  public static final class Builder {
    Builder() {
    }

    public GetAccountQuery build() {
      return new GetAccountQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Mapper.map and marshaller() both look fields up by index, so index 0 must stay the account
     * object; the false argument marks the field as not optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull Account account;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull Account account) {
      // Rejects a null account with the message "account == null", so a reply without an account
      // fails here instead of producing a Data with no child.
      this.account = Utils.checkNotNull(account, "account == null");
    }

    public @NotNull Account account() {
      return this.account;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes account as a nested object under the key from index 0 and leaves its contents
          // to Account's marshaller.
          writer.writeObject($responseFields[0], account.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string; they produce the same text, so the race only
      // repeats work.
      if ($toString == null) {
        $toString = "Data{"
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
      if (o instanceof GetAccountQuery.Data) {
        GetAccountQuery.Data that = (GetAccountQuery.Data) o;
        // Only account is compared, which matches hashCode, since that also uses account alone.
        return this.account.equals(that.account);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts from 1 * 1000003 = 1000003 and XORs in the child's hash. $hashCode is stored before
      // the volatile flag is set, so a thread that reads the flag as true also reads the finished
      // value.
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ account.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAccountQuery.Data> {
      /**
       * Created once per Data.Mapper and reused on every map call.
       */
      final Account.Mapper accountFieldMapper = new Account.Mapper();

      @Override
      public GetAccountQuery.Data map(ResponseReader reader) {
        // readObject enters the nested "account" JSON object and passes a reader for it to the
        // callback, which delegates to this mapper's single Account.Mapper.
        final Account account = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Account>() {
          @Override
          public Account read(ResponseReader reader) {
            return accountFieldMapper.map(reader);
          }
        });
        return new GetAccountQuery.Data(account);
      }
    }
  }

  public static class Account {
    /**
     * Only __typename is listed here; the fragment's fields are read and written through
     * Fragments, not through this array.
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
          // __typename is written first, and then the fragment writes its fields into the same
          // object, so the output is one flat object with no "fragments" key.
          writer.writeString($responseFields[0], __typename);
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
      if (o instanceof GetAccountQuery.Account) {
        GetAccountQuery.Account that = (GetAccountQuery.Account) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Mixes two fields: h = (1000003 ^ __typename.hashCode()) * 1000003, then XOR with
        // fragments.hashCode(). For example, hashes 1 and 2 give (1000002 * 1000003) ^ 2, wrapped
        // to int.
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAccountQuery.Account> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public GetAccountQuery.Account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Passes the same reader rather than a nested one, because the fragment's fields sit
        // beside __typename in the account object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new GetAccountQuery.Account(__typename, fragments);
      }
    }

    /**
     * Groups the fragments spread into account; here that is only AccountFragment, which supplies
     * its own mapper and marshaller.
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
            // writeFragment lets the fragment's marshaller write into the current object instead
            // of under a new key.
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
        if (o instanceof GetAccountQuery.Account.Fragments) {
          GetAccountQuery.Account.Fragments that = (GetAccountQuery.Account.Fragments) o;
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
         * readFragment takes this descriptor and calls the callback with a reader positioned on
         * the current account object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          final AccountFragment accountFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountFragment>() {
            @Override
            public AccountFragment read(ResponseReader reader) {
              return accountFragmentFieldMapper.map(reader);
            }
          });
          // The constructor rejects null, so a fragment read that yields null fails here.
          return new Fragments(accountFragment);
        }
      }
    }
  }
}
