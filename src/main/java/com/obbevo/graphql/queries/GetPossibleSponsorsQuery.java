/*
 * Defines a GraphQL query for the current account's possibleSponsors and turns the JSON answer
 * into immutable Java objects. The query object supplies the minified document, its name, an
 * operation id and empty variables. parse hands the response to SimpleOperationResponseParser,
 * which walks it with Data.Mapper. Mapping descends Data → Account → each PossibleSponsor →
 * Fragments → UserFragment, every level reading the fields it declares in $responseFields, and
 * marshaller() walks the same tree back into a ResponseWriter. Each model class rejects null
 * constructor arguments and caches its toString and hashCode on first use.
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
import com.obbevo.graphql.fragment.AddressFragment;
import com.obbevo.graphql.fragment.UserFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class GetPossibleSponsorsQuery implements Query<GetPossibleSponsorsQuery.Data, GetPossibleSponsorsQuery.Data, Operation.Variables> {
  /**
   * Returned unchanged by operationId(); the request composer can send it in place of the document
   * text when persisted queries are requested.
   */
  public static final String OPERATION_ID = "7085dd6e0e5fd126181c6da419763daed6a115d200168687aee95403e9d2d638";

  /**
   * The operation spreads ...UserFragment, so the fragment definitions must be appended after it;
   * a GraphQL server rejects a document that spreads an undefined fragment. The minifier reduces
   * the whitespace before the text is sent.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetPossibleSponsors {\n"
        + "  account {\n"
        + "    __typename\n"
        + "    possibleSponsors {\n"
        + "      __typename\n"
        + "      ...UserFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + UserFragment.FRAGMENT_DEFINITION + "\n"
        + AddressFragment.FRAGMENT_DEFINITION
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetPossibleSponsors";
    }
  };

  private final Operation.Variables variables;

  /**
   * The query takes no arguments, so it always carries the shared empty variables object.
   */
  public GetPossibleSponsorsQuery() {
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
  public ResponseFieldMapper<GetPossibleSponsorsQuery.Data> responseFieldMapper() {
    return new GetPossibleSponsorsQuery.Data.Mapper();
  }

  public static GetPossibleSponsorsQuery.Builder builder() {
    return new GetPossibleSponsorsQuery.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetPossibleSponsorsQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All four parse overloads end here: the parser reads the JSON body, builds Data through
    // responseFieldMapper(), and puts it and any errors into the Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetPossibleSponsorsQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetPossibleSponsorsQuery.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetPossibleSponsorsQuery.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // false turns off automatic persisted queries and true includes the full document text; the
    // three-argument overload lets callers choose both flags.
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
  public GetPossibleSponsorsQuery.Data wrapData(GetPossibleSponsorsQuery.Data data) {
    // Data is both the raw and the exposed data type of this query, so it is returned as is.
    return data;
  }

  public static final class Builder {
    /**
     * Package-private, so callers get a builder through builder(); it holds nothing because the
     * query has no variables.
     */
    Builder() {
    }

    public GetPossibleSponsorsQuery build() {
      return new GetPossibleSponsorsQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Field table shared by marshaller() and Mapper: index 0 is the non-optional account object
     * with no arguments and no conditions. Both sides address it by index, so the array and those
     * calls must stay in step.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull Account account;

    /**
     * Caches for toString and hashCode; transient so they are left out of serialization and
     * rebuilt on first use, volatile so a value written by one thread is seen by others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull Account account) {
      // Utils.checkNotNull throws NullPointerException with this message, so a Data never holds a
      // null account.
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
          // Writes the account key by delegating to Account's own marshaller for the nested
          // object.
          writer.writeObject($responseFields[0], account.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards; concurrent first calls may each build it,
      // which yields the same text.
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
      if (o instanceof GetPossibleSponsorsQuery.Data) {
        GetPossibleSponsorsQuery.Data that = (GetPossibleSponsorsQuery.Data) o;
        return this.account.equals(that.account);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Seeded with 1000003 and XORed with the field's hash: an account hash of 3 gives 1000003
        // ^ 3 = 1000000. $hashCode is written before the flag, so a thread that sees the volatile
        // flag set also sees the value.
        int h = 1 * 1000003;
        h = h ^ account.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetPossibleSponsorsQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every account it reads.
       */
      final Account.Mapper accountFieldMapper = new Account.Mapper();

      @Override
      public GetPossibleSponsorsQuery.Data map(ResponseReader reader) {
        // readObject moves the reader into the account object and passes that nested reader to the
        // Account mapper.
        final Account account = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Account>() {
          @Override
          public Account read(ResponseReader reader) {
            return accountFieldMapper.map(reader);
          }
        });
        return new GetPossibleSponsorsQuery.Data(account);
      }
    }
  }

  public static class Account {
    /**
     * Index 0 is __typename and index 1 the possibleSponsors list, both non-optional; the
     * marshaller and Mapper below read and write them by these indexes.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("possibleSponsors", "possibleSponsors", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull List<PossibleSponsor> possibleSponsors;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Account(@NotNull String __typename, @NotNull List<PossibleSponsor> possibleSponsors) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.possibleSponsors = Utils.checkNotNull(possibleSponsors, "possibleSponsors == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull List<PossibleSponsor> possibleSponsors() {
      return this.possibleSponsors;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each sponsor is written as one list item through its own marshaller, in list order; an
          // empty list writes no items.
          writer.writeList($responseFields[1], possibleSponsors, new ResponseWriter.ListWriter<PossibleSponsor>() {
            @Override
            public void write(List<? extends PossibleSponsor> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (PossibleSponsor item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account{"
          + "__typename=" + __typename + ", "
          + "possibleSponsors=" + possibleSponsors
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetPossibleSponsorsQuery.Account) {
        GetPossibleSponsorsQuery.Account that = (GetPossibleSponsorsQuery.Account) o;
        return this.__typename.equals(that.__typename)
         && this.possibleSponsors.equals(that.possibleSponsors);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two-field mix: h = (1000003 ^ typename hash) * 1000003, then XORed with the list hash,
        // so the result depends on which field holds which value.
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ possibleSponsors.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetPossibleSponsorsQuery.Account> {
      /**
       * Created once and reused for every element of the possibleSponsors list.
       */
      final PossibleSponsor.Mapper possibleSponsorFieldMapper = new PossibleSponsor.Mapper();

      @Override
      public GetPossibleSponsorsQuery.Account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list element is read as an object and mapped by the shared PossibleSponsor mapper,
        // keeping the list order.
        final List<PossibleSponsor> possibleSponsors = reader.readList($responseFields[1], new ResponseReader.ListReader<PossibleSponsor>() {
          @Override
          public PossibleSponsor read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PossibleSponsor>() {
              @Override
              public PossibleSponsor read(ResponseReader reader) {
                return possibleSponsorFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetPossibleSponsorsQuery.Account(__typename, possibleSponsors);
      }
    }
  }

  public static class PossibleSponsor {
    /**
     * Only __typename is listed here; the user fields come from UserFragment, which
     * Fragments.Mapper reads from the same JSON object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PossibleSponsor(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment fields are written into the same writer after __typename, so they land
          // flat on the sponsor object instead of under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PossibleSponsor{"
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
      if (o instanceof GetPossibleSponsorsQuery.PossibleSponsor) {
        GetPossibleSponsorsQuery.PossibleSponsor that = (GetPossibleSponsorsQuery.PossibleSponsor) o;
        // Equality covers the type name and the fragment data, so equal user data under different
        // __typename values is unequal.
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

    public static final class Mapper implements ResponseFieldMapper<GetPossibleSponsorsQuery.PossibleSponsor> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public GetPossibleSponsorsQuery.PossibleSponsor map(ResponseReader reader) {
        // __typename is read first, then the same reader is passed on because the fragment fields
        // sit on this sponsor object itself.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new GetPossibleSponsorsQuery.PossibleSponsor(__typename, fragments);
      }
    }

    public static class Fragments {
      final @NotNull UserFragment userFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull UserFragment userFragment) {
        this.userFragment = Utils.checkNotNull(userFragment, "userFragment == null");
      }

      public @NotNull UserFragment userFragment() {
        return this.userFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the current object.
            writer.writeFragment(userFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "userFragment=" + userFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetPossibleSponsorsQuery.PossibleSponsor.Fragments) {
          GetPossibleSponsorsQuery.PossibleSponsor.Fragments that = (GetPossibleSponsorsQuery.PossibleSponsor.Fragments) o;
          return this.userFragment.equals(that.userFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1 * 1000003;
          // Single-field form of the same hash: seed 1000003 XORed with the fragment's hash.
          h = h ^ userFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment pseudo-field keyed on __typename, which readFragment uses to read UserFragment
         * from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once and reused for every sponsor mapped through this mapper.
         */
        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          // Fragments' constructor throws NullPointerException if the reader produced no
          // UserFragment.
          return new Fragments(userFragment);
        }
      }
    }
  }
}
