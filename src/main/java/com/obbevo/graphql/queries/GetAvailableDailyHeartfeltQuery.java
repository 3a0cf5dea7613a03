/*
 * Describes a GraphQL query with no arguments that asks for the account's __typename, a
 * hasUnlimitedHeartfeltSends flag and a heartfeltDailyCap object with integer available and cap
 * values, and turns the reply into immutable Data, Account and HeartfeltDailyCap objects.
 * SimpleOperationResponseParser drives Data.Mapper, which reads the account object through
 * Account.Mapper, which in turn reads the cap object through HeartfeltDailyCap.Mapper. Each mapper
 * reads fields by their position in its class's $responseFields array. marshaller() walks the same
 * tree from the top to write the data back out. No fragments are used, so the document stands on
 * its own, and each value class caches its toString and hashCode over final fields.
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

import java.io.IOException;
import java.util.Collections;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class GetAvailableDailyHeartfeltQuery implements Query<GetAvailableDailyHeartfeltQuery.Data, GetAvailableDailyHeartfeltQuery.Data, Operation.Variables> {
  /**
   * Returned by operationId(); the composer sends it with QUERY_DOCUMENT or in its place,
   * according to the composeRequestBody flags.
   */
  public static final String OPERATION_ID = "e0eb36db9ace99d3b5cb0339689900b51f6dcc109b24ef9f93bf52d2ac14d4e7";

  /**
   * Minified once at class load and shared by all instances; the name in this text must match
   * OPERATION_NAME.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetAvailableDailyHeartfelt {\n"
        + "  account {\n"
        + "    __typename\n"
        + "    hasUnlimitedHeartfeltSends\n"
        + "    heartfeltDailyCap {\n"
        + "      __typename\n"
        + "      available\n"
        + "      cap\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetAvailableDailyHeartfelt";
    }
  };

  private final Operation.Variables variables;

  /**
   * The document declares no variables, so the library's empty variables are used and any two
   * instances are interchangeable.
   */
  public GetAvailableDailyHeartfeltQuery() {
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
  public ResponseFieldMapper<GetAvailableDailyHeartfeltQuery.Data> responseFieldMapper() {
    // Returns a fresh mapper on each call; it creates one Account.Mapper, which creates one
    // HeartfeltDailyCap.Mapper, and both are reused for every map call on that instance.
    return new GetAvailableDailyHeartfeltQuery.Data.Mapper();
  }

  public static GetAvailableDailyHeartfeltQuery.Builder builder() {
    return new GetAvailableDailyHeartfeltQuery.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetAvailableDailyHeartfeltQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here: ByteString input is first written into an okio Buffer, and
    // the overloads without adapters use ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetAvailableDailyHeartfeltQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetAvailableDailyHeartfeltQuery.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetAvailableDailyHeartfeltQuery.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The defaults are no persisted-query hash and the full document included.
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
  public GetAvailableDailyHeartfeltQuery.Data wrapData(GetAvailableDailyHeartfeltQuery.Data data) {
    return data;
  }

  /**
   * Holds no state because there are no variables; build() matches the public constructor.
   */
  public static final class Builder {
    Builder() {
    }

    public GetAvailableDailyHeartfeltQuery build() {
      return new GetAvailableDailyHeartfeltQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Both map and marshal use index 0 for the account object; the false flag marks it as not
     * optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull Account account;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull Account account) {
      // A null account is rejected with the message "account == null" and is never stored.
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
          writer.writeObject($responseFields[0], account.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // A race may build the string twice; the text is the same either way, so the only cost is
      // repeated work.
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
      if (o instanceof GetAvailableDailyHeartfeltQuery.Data) {
        GetAvailableDailyHeartfeltQuery.Data that = (GetAvailableDailyHeartfeltQuery.Data) o;
        return this.account.equals(that.account);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // XORs 1000003 with account.hashCode(). Because $hashCode is written before the volatile
      // flag, a thread that sees the flag also sees the value.
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ account.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAvailableDailyHeartfeltQuery.Data> {
      final Account.Mapper accountFieldMapper = new Account.Mapper();

      @Override
      public GetAvailableDailyHeartfeltQuery.Data map(ResponseReader reader) {
        // readObject opens the nested account JSON object and hands a reader for it to the
        // callback, which reuses this mapper's single Account.Mapper.
        final Account account = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Account>() {
          @Override
          public Account read(ResponseReader reader) {
            return accountFieldMapper.map(reader);
          }
        });
        return new GetAvailableDailyHeartfeltQuery.Data(account);
      }
    }
  }

  public static class Account {
    /**
     * The index order is a contract: marshal writes and map reads 0 = __typename, 1 =
     * hasUnlimitedHeartfeltSends and 2 = heartfeltDailyCap. Reordering this array without changing
     * both methods would pair values with the wrong fields.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("hasUnlimitedHeartfeltSends", "hasUnlimitedHeartfeltSends", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("heartfeltDailyCap", "heartfeltDailyCap", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * A primitive, so it has no null state; the descriptor also marks the field as not optional.
     */
    final boolean hasUnlimitedHeartfeltSends;

    final @NotNull HeartfeltDailyCap heartfeltDailyCap;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Account(@NotNull String __typename, boolean hasUnlimitedHeartfeltSends, @NotNull HeartfeltDailyCap heartfeltDailyCap) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.hasUnlimitedHeartfeltSends = hasUnlimitedHeartfeltSends;
      // Only the reference fields are null-checked; the boolean is stored as given.
      this.heartfeltDailyCap = Utils.checkNotNull(heartfeltDailyCap, "heartfeltDailyCap == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public boolean hasUnlimitedHeartfeltSends() {
      return this.hasUnlimitedHeartfeltSends;
    }

    public @NotNull HeartfeltDailyCap heartfeltDailyCap() {
      return this.heartfeltDailyCap;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes in the same order as $responseFields; the cap object is written as a nested
          // object through its own marshaller.
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], hasUnlimitedHeartfeltSends);
          writer.writeObject($responseFields[2], heartfeltDailyCap.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account{"
          + "__typename=" + __typename + ", "
          + "hasUnlimitedHeartfeltSends=" + hasUnlimitedHeartfeltSends + ", "
          + "heartfeltDailyCap=" + heartfeltDailyCap
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAvailableDailyHeartfeltQuery.Account) {
        GetAvailableDailyHeartfeltQuery.Account that = (GetAvailableDailyHeartfeltQuery.Account) o;
        // The boolean is compared with ==, while the string and the nested cap use equals; the
        // instanceof check gives false for null.
        return this.__typename.equals(that.__typename)
         && this.hasUnlimitedHeartfeltSends == that.hasUnlimitedHeartfeltSends
         && this.heartfeltDailyCap.equals(that.heartfeltDailyCap);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        // Boolean.valueOf(x).hashCode() is 1231 for true and 1237 for false. So with __typename
        // hashing to t and the flag true, h becomes ((((1000003 ^ t) * 1000003) ^ 1231) * 1000003)
        // ^ the cap's hash, all in wrapping int arithmetic.
        h = h ^ Boolean.valueOf(hasUnlimitedHeartfeltSends).hashCode();
        h = h * 1000003;
        h = h ^ heartfeltDailyCap.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAvailableDailyHeartfeltQuery.Account> {
      final HeartfeltDailyCap.Mapper heartfeltDailyCapFieldMapper = new HeartfeltDailyCap.Mapper();

      @Override
      public GetAvailableDailyHeartfeltQuery.Account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readBoolean gives a boxed Boolean, so a null value would throw NullPointerException when
        // it is unboxed into this primitive.
        final boolean hasUnlimitedHeartfeltSends = reader.readBoolean($responseFields[1]);
        // The cap is a nested JSON object, so it is read through readObject with a reader for that
        // object, not from the account's own level.
        final HeartfeltDailyCap heartfeltDailyCap = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<HeartfeltDailyCap>() {
          @Override
          public HeartfeltDailyCap read(ResponseReader reader) {
            return heartfeltDailyCapFieldMapper.map(reader);
          }
        });
        return new GetAvailableDailyHeartfeltQuery.Account(__typename, hasUnlimitedHeartfeltSends, heartfeltDailyCap);
      }
    }
  }

  /**
   * Holds the two integer counts reported under heartfeltDailyCap; nothing here relates available
   * to cap, so any pair of ints the reply carries is kept as given.
   */
  public static class HeartfeltDailyCap {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("available", "available", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("cap", "cap", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final int available;

    final int cap;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is null-checked; available and cap accept any int, including zero and
     * negative values.
     */
    public HeartfeltDailyCap(@NotNull String __typename, int available, int cap) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.available = available;
      this.cap = cap;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int available() {
      return this.available;
    }

    public int cap() {
      return this.cap;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes in the same index order that Mapper.map reads: 0, 1, 2.
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], available);
          writer.writeInt($responseFields[2], cap);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "HeartfeltDailyCap{"
          + "__typename=" + __typename + ", "
          + "available=" + available + ", "
          + "cap=" + cap
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAvailableDailyHeartfeltQuery.HeartfeltDailyCap) {
        GetAvailableDailyHeartfeltQuery.HeartfeltDailyCap that = (GetAvailableDailyHeartfeltQuery.HeartfeltDailyCap) o;
        // The ints are compared with == and the type name with equals, so two caps with the same
        // counts but different __typename values are not equal.
        return this.__typename.equals(that.__typename)
         && this.available == that.available
         && this.cap == that.cap;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The ints are XORed in directly rather than hashed. For example, with t as __typename's
        // hash, available 3 and cap 5, h = ((((1000003 ^ t) * 1000003) ^ 3) * 1000003) ^ 5,
        // wrapping on overflow. Setting the volatile flag after storing $hashCode keeps a
        // concurrent reader from seeing the flag without the value.
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ available;
        h = h * 1000003;
        h = h ^ cap;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no fields of its own, so the parent Account.Mapper can keep one instance and reuse it
     * across calls.
     */
    public static final class Mapper implements ResponseFieldMapper<GetAvailableDailyHeartfeltQuery.HeartfeltDailyCap> {
      @Override
      public GetAvailableDailyHeartfeltQuery.HeartfeltDailyCap map(ResponseReader reader) {
        // $responseFields here resolves to HeartfeltDailyCap's array, because this mapper is
        // nested inside that class.
        final String __typename = reader.readString($responseFields[0]);
        // readInt gives a boxed Integer, so a null count would throw NullPointerException when it
        // is unboxed into the primitive int.
        final int available = reader.readInt($responseFields[1]);
        final int cap = reader.readInt($responseFields[2]);
        return new GetAvailableDailyHeartfeltQuery.HeartfeltDailyCap(__typename, available, cap);
      }
    }
  }
}
