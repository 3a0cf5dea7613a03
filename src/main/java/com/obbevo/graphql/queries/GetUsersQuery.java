/*
 * Defines a GraphQL query that searches users by a required search string with optional
 * isAffiliate, offset and limit arguments, and maps each returned user onto UserFragment. Callers
 * build it through Builder or the public constructor; the arguments are held in Variables, which
 * exposes only the supplied ones through valueMap and marshaller. Parsing runs through
 * SimpleOperationResponseParser with Data.Mapper, which reads the users list and, for each entry,
 * __typename followed by the fragment fields from the same object. The model classes reject null
 * fields and cache toString and hashCode on first use.
 */
package com.obbevo.graphql.queries;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import com.obbevo.graphql.fragment.AddressFragment;
import com.obbevo.graphql.fragment.UserFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetUsersQuery implements Query<GetUsersQuery.Data, GetUsersQuery.Data, GetUsersQuery.Variables> {
  /**
   * Returned unchanged by operationId(); the request composer can send it in place of the document
   * text when persisted queries are requested.
   */
  public static final String OPERATION_ID = "eeca7e3db64bf9df27759d7dd6c171c13107dfd403dfa1ea4c8db5d9a6cc50bb";

  /**
   * search is declared String! and the other three as nullable, which is why only search is
   * required by Builder. The fragment definitions are appended because the selection spreads
   * ...UserFragment.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetUsers($search: String!, $isAffiliate: Boolean, $offset: Int, $limit: Int) {\n"
        + "  users(search: $search, isAffiliate: $isAffiliate, offset: $offset, limit: $limit) {\n"
        + "    __typename\n"
        + "    ...UserFragment\n"
        + "  }\n"
        + "}\n"
        + UserFragment.FRAGMENT_DEFINITION + "\n"
        + AddressFragment.FRAGMENT_DEFINITION
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetUsers";
    }
  };

  private final GetUsersQuery.Variables variables;

  public GetUsersQuery(@NotNull String search,
      @NotNull Input<Boolean> isAffiliate,
      @NotNull Input<Integer> offset,
      @NotNull Input<Integer> limit) {
    // Each argument is checked before Variables is built; an unused optional must be passed as
    // Input.absent(), never as null.
    Utils.checkNotNull(search, "search == null");
    Utils.checkNotNull(isAffiliate, "isAffiliate == null");
    Utils.checkNotNull(offset, "offset == null");
    Utils.checkNotNull(limit, "limit == null");
    variables = new GetUsersQuery.Variables(search, isAffiliate, offset, limit);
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
  public GetUsersQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetUsersQuery.Data> responseFieldMapper() {
    return new GetUsersQuery.Data.Mapper();
  }

  public static GetUsersQuery.Builder builder() {
    return new GetUsersQuery.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetUsersQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All four parse overloads end here, with Data built through responseFieldMapper() and any
    // errors collected in the Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetUsersQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetUsersQuery.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetUsersQuery.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // false turns off automatic persisted queries and true includes the full document text.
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
  public GetUsersQuery.Data wrapData(GetUsersQuery.Data data) {
    // Data is both the raw and the exposed data type, so it is returned as is.
    return data;
  }

  /**
   * Collects arguments for build(). The optional ones start as Input.absent(), so an argument that
   * is never set is left out of the request entirely.
   */
  public static final class Builder {
    private String search;

    private Input<Boolean> isAffiliate = Input.absent();

    private Input<Integer> offset = Input.absent();

    private Input<Integer> limit = Input.absent();

    Builder() {
    }

    public Builder search(@NotNull String search) {
      this.search = search;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so isAffiliate(null)
     * sends an explicit null, while never calling this leaves the argument absent.
     */
    public Builder isAffiliate(@Nullable Boolean isAffiliate) {
      this.isAffiliate = Input.fromNullable(isAffiliate);
      return this;
    }

    /**
     * Takes a ready Input, so a caller can pass Input.absent() to drop a value set earlier; a null
     * Input is rejected.
     */
    public Builder isAffiliateInput(@NotNull Input<Boolean> isAffiliate) {
      this.isAffiliate = Utils.checkNotNull(isAffiliate, "isAffiliate == null");
      return this;
    }

    public Builder offset(@Nullable Integer offset) {
      this.offset = Input.fromNullable(offset);
      return this;
    }

    public Builder offsetInput(@NotNull Input<Integer> offset) {
      this.offset = Utils.checkNotNull(offset, "offset == null");
      return this;
    }

    public Builder limit(@Nullable Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder limitInput(@NotNull Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public GetUsersQuery build() {
      // search has no default, so build() throws NullPointerException unless search(...) was
      // called with a non-null value.
      Utils.checkNotNull(search, "search == null");
      return new GetUsersQuery(search, isAffiliate, offset, limit);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map of the variables actually sent, kept in declaration order; transient
     * so it is left out of serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String search;

    private final Input<Boolean> isAffiliate;

    private final Input<Integer> offset;

    private final Input<Integer> limit;

    /**
     * Package-private; the query constructor has already checked every argument for null before
     * this runs.
     */
    Variables(@NotNull String search, @NotNull Input<Boolean> isAffiliate, @NotNull Input<Integer> offset, @NotNull Input<Integer> limit) {
      this.search = search;
      this.isAffiliate = isAffiliate;
      this.offset = offset;
      this.limit = limit;
      this.valueMap.put("search", search);
      // Only defined inputs enter the map. Example: search("ann").limit(10) gives {search=ann,
      // limit=10}, while adding offset(null) would also put offset=null.
      if (isAffiliate.defined) {
        this.valueMap.put("isAffiliate", isAffiliate.value);
      }
      if (offset.defined) {
        this.valueMap.put("offset", offset.value);
      }
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
    }

    public @NotNull String search() {
      return search;
    }

    public @NotNull Input<Boolean> isAffiliate() {
      return isAffiliate;
    }

    public @NotNull Input<Integer> offset() {
      return offset;
    }

    public @NotNull Input<Integer> limit() {
      return limit;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot change the variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same keys as valueMap in the same order; a defined input is passed with its
          // value, which may be null.
          writer.writeString("search", search);
          if (isAffiliate.defined) {
            writer.writeBoolean("isAffiliate", isAffiliate.value);
          }
          if (offset.defined) {
            writer.writeInt("offset", offset.value);
          }
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The users field takes four arguments, each bound to the operation variable of the same name
     * rather than to a literal, so their values come from Variables at run time; the field itself
     * is non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("users", "users", new UnmodifiableMapBuilder<String, Object>(4)
        .put("search", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "search")
          .build())
        .put("isAffiliate", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "isAffiliate")
          .build())
        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "offset")
          .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull List<User> users;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull List<User> users) {
      // Utils.checkNotNull throws NullPointerException with this message, so users is never null,
      // though it may be empty.
      this.users = Utils.checkNotNull(users, "users == null");
    }

    public @NotNull List<User> users() {
      return this.users;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each user is written as one list item through its own marshaller, in list order; an
          // empty list writes no items.
          writer.writeList($responseFields[0], users, new ResponseWriter.ListWriter<User>() {
            @Override
            public void write(List<? extends User> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (User item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused; concurrent first calls may each build the same text.
      if ($toString == null) {
        $toString = "Data{"
          + "users=" + users
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetUsersQuery.Data) {
        GetUsersQuery.Data that = (GetUsersQuery.Data) o;
        return this.users.equals(that.users);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Seeded with 1000003 and XORed with the list hash: a list hash of 3 gives 1000003 ^ 3 =
        // 1000000. The value is stored before the flag so a thread that sees the flag set also
        // sees the hash.
        int h = 1 * 1000003;
        h = h ^ users.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetUsersQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every element of the users list.
       */
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public GetUsersQuery.Data map(ResponseReader reader) {
        // Each element is read as an object and mapped with userFieldMapper, keeping the list
        // order.
        final List<User> users = reader.readList($responseFields[0], new ResponseReader.ListReader<User>() {
          @Override
          public User read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<User>() {
              @Override
              public User read(ResponseReader reader) {
                return userFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetUsersQuery.Data(users);
      }
    }
  }

  public static class User {
    /**
     * Only __typename is listed; the user fields come from UserFragment, which Fragments.Mapper
     * reads from the same JSON object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Fragment fields go into the same writer after __typename, so they stay flat on the
          // user object instead of under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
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
      if (o instanceof GetUsersQuery.User) {
        GetUsersQuery.User that = (GetUsersQuery.User) o;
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
        // Two-field mix: h = (1000003 ^ typename hash) * 1000003, then XORed with the fragments
        // hash, so the result depends on which field holds which value.
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetUsersQuery.User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public GetUsersQuery.User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on because the fragment fields sit on this user object, not
        // under a nested key.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new GetUsersQuery.User(__typename, fragments);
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
        if (o instanceof GetUsersQuery.User.Fragments) {
          GetUsersQuery.User.Fragments that = (GetUsersQuery.User.Fragments) o;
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
         * Created once and reused for every user mapped through this mapper.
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
