/*
 * Describes a GraphQL mutation that sends an UpdateOrderInput and reads back the order's cost,
 * whose total is a list of amounts, each with a currency, an integer amount and a string form. The
 * constructor or Builder fixes the Variables, and parse and composeRequestBody delegate to Apollo
 * helpers. Each nesting level of the response (updateOrder, order, cost, one total item) has its
 * own immutable class and Mapper. Each outer mapper reads its __typename and then hands a nested
 * reader to the next mapper down; the marshallers write the same shape back out. Each class caches
 * its toString and hashCode.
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
import com.obbevo.graphql.type.CurrencyType;
import com.obbevo.graphql.type.UpdateOrderInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class UpdateOrderMutation implements Mutation<UpdateOrderMutation.Data, UpdateOrderMutation.Data, UpdateOrderMutation.Variables> {
  /**
   * operationId() returns this fixed value as is; nothing derives it from QUERY_DOCUMENT at run
   * time.
   */
  public static final String OPERATION_ID = "276c203dfa96ef70c4272b596f6eaefbb709f8ebb804c47cced7569db88fbc8d";

  /**
   * The selection nests four levels deep and requests __typename at each one. The classes
   * UpdateOrder, Order, Cost and Total mirror these levels one for one, so adding a field here
   * means adding it to the matching class's fields, marshaller and mapper.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation UpdateOrder($order: UpdateOrderInput!) {\n"
        + "  updateOrder(order: $order) {\n"
        + "    __typename\n"
        + "    order {\n"
        + "      __typename\n"
        + "      cost {\n"
        + "        __typename\n"
        + "        total {\n"
        + "          __typename\n"
        + "          currency\n"
        + "          amount\n"
        + "          asString\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * A single shared instance that name() returns, carrying the name written after the mutation
   * keyword.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateOrder";
    }
  };

  private final UpdateOrderMutation.Variables variables;

  /**
   * The input is checked before Variables is built, because Variables keeps the reference as
   * given.
   */
  public UpdateOrderMutation(@NotNull UpdateOrderInput order) {
    Utils.checkNotNull(order, "order == null");
    variables = new UpdateOrderMutation.Variables(order);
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
  public UpdateOrderMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateOrderMutation.Data> responseFieldMapper() {
    // A fresh mapper per call. It creates the nested mappers down to Total.Mapper.
    return new UpdateOrderMutation.Data.Mapper();
  }

  public static UpdateOrderMutation.Builder builder() {
    return new UpdateOrderMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every parse overload ends here. The ByteString forms wrap their bytes in an okio Buffer, and
   * the forms without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<UpdateOrderMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UpdateOrderMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<UpdateOrderMutation.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UpdateOrderMutation.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Without explicit flags, the body carries the full document (withQueryDocument true) and
   * autoPersistQueries is false.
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
   * Data is both the raw and the wrapped data type, so the same instance is returned.
   */
  @Override
  public UpdateOrderMutation.Data wrapData(UpdateOrderMutation.Data data) {
    return data;
  }

  /**
   * order(...) accepts null; the check runs only in build(), and the constructor repeats it.
   */
  public static final class Builder {
    private UpdateOrderInput order;

    Builder() {
    }

    public Builder order(@NotNull UpdateOrderInput order) {
      this.order = order;
      return this;
    }

    public UpdateOrderMutation build() {
      Utils.checkNotNull(order, "order == null");
      return new UpdateOrderMutation(order);
    }
  }

  /**
   * Keeps the input as a typed field and as the one valueMap entry, named like $order in the
   * document.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Transient, so Java serialization skips it, and insertion-ordered. It is exposed only through
     * the unmodifiable view from valueMap().
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final UpdateOrderInput order;

    Variables(@NotNull UpdateOrderInput order) {
      this.order = order;
      this.valueMap.put("order", order);
    }

    public @NotNull UpdateOrderInput order() {
      return order;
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
          // The input goes out as a nested object whose fields come from UpdateOrderInput's own
          // marshaller.
          writer.writeObject("order", order.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The updateOrder field's order argument is bound to the variable order, and the false flag
     * marks the field as not optional. Both the marshaller and the mapper use index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateOrder", "updateOrder", new UnmodifiableMapBuilder<String, Object>(1)
        .put("order", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "order")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull UpdateOrder updateOrder;

    /**
     * These transient volatile fields cache toString and hashCode. Every other field is final, so
     * cached values stay correct, and a race on first use only repeats the same work.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull UpdateOrder updateOrder) {
      this.updateOrder = Utils.checkNotNull(updateOrder, "updateOrder == null");
    }

    public @NotNull UpdateOrder updateOrder() {
      return this.updateOrder;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], updateOrder.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "updateOrder=" + updateOrder
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateOrderMutation.Data) {
        UpdateOrderMutation.Data that = (UpdateOrderMutation.Data) o;
        return this.updateOrder.equals(that.updateOrder);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag lets a hash of 0 be cached. $hashCode is written before the volatile flag, so a
      // thread that sees the flag also sees the hash. One field gives 1000003 XOR that field's
      // hash.
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ updateOrder.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateOrderMutation.Data> {
      final UpdateOrder.Mapper updateOrderFieldMapper = new UpdateOrder.Mapper();

      @Override
      public UpdateOrderMutation.Data map(ResponseReader reader) {
        // Reads the updateOrder object through a nested reader; the constructor below checks the
        // result for null.
        final UpdateOrder updateOrder = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateOrder>() {
          @Override
          public UpdateOrder read(ResponseReader reader) {
            return updateOrderFieldMapper.map(reader);
          }
        });
        return new UpdateOrderMutation.Data(updateOrder);
      }
    }
  }

  public static class UpdateOrder {
    /**
     * __typename sits at index 0 and order at index 1. The marshaller and mapper rely on these
     * indexes.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("order", "order", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Order order;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UpdateOrder(@NotNull String __typename, @NotNull Order order) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.order = Utils.checkNotNull(order, "order == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Order order() {
      return this.order;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], order.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UpdateOrder{"
          + "__typename=" + __typename + ", "
          + "order=" + order
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateOrderMutation.UpdateOrder) {
        UpdateOrderMutation.UpdateOrder that = (UpdateOrderMutation.UpdateOrder) o;
        return this.__typename.equals(that.__typename)
         && this.order.equals(that.order);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Computes ((1000003 ^ h1) * 1000003) ^ h2 with int wraparound. For example, h1 = 65 and
        // h2 = 0 give 999938 * 1000003, which wraps to -786380154, and XOR with 0 leaves that as
        // the result.
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ order.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateOrderMutation.UpdateOrder> {
      final Order.Mapper orderFieldMapper = new Order.Mapper();

      @Override
      public UpdateOrderMutation.UpdateOrder map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The order object is read with a nested reader and mapped by the shared Order.Mapper.
        final Order order = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Order>() {
          @Override
          public Order read(ResponseReader reader) {
            return orderFieldMapper.map(reader);
          }
        });
        return new UpdateOrderMutation.UpdateOrder(__typename, order);
      }
    }
  }

  public static class Order {
    /**
     * __typename sits at index 0 and cost at index 1. The marshaller and mapper both index this
     * array.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("cost", "cost", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Cost cost;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Order(@NotNull String __typename, @NotNull Cost cost) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.cost = Utils.checkNotNull(cost, "cost == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Cost cost() {
      return this.cost;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], cost.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Order{"
          + "__typename=" + __typename + ", "
          + "cost=" + cost
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateOrderMutation.Order) {
        UpdateOrderMutation.Order that = (UpdateOrderMutation.Order) o;
        return this.__typename.equals(that.__typename)
         && this.cost.equals(that.cost);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ cost.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateOrderMutation.Order> {
      final Cost.Mapper costFieldMapper = new Cost.Mapper();

      @Override
      public UpdateOrderMutation.Order map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // cost is read as a nested object; the constructor checks the result for null.
        final Cost cost = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Cost>() {
          @Override
          public Cost read(ResponseReader reader) {
            return costFieldMapper.map(reader);
          }
        });
        return new UpdateOrderMutation.Order(__typename, cost);
      }
    }
  }

  public static class Cost {
    /**
     * total is declared as a list field, so it is written with writeList and read with readList
     * instead of the object methods.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("total", "total", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * The list is kept as the reference the mapper or caller passed in. equals and hashCode use
     * the list's own equals and hashCode, so element order matters.
     */
    final @NotNull List<Total> total;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Cost(@NotNull String __typename, @NotNull List<Total> total) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total = Utils.checkNotNull(total, "total == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull List<Total> total() {
      return this.total;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the elements in list order, each as an object through that Total's own
          // marshaller.
          writer.writeList($responseFields[1], total, new ResponseWriter.ListWriter<Total>() {
            @Override
            public void write(List<? extends Total> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Total item : items) {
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
        $toString = "Cost{"
          + "__typename=" + __typename + ", "
          + "total=" + total
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateOrderMutation.Cost) {
        UpdateOrderMutation.Cost that = (UpdateOrderMutation.Cost) o;
        return this.__typename.equals(that.__typename)
         && this.total.equals(that.total);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same two-field scheme as the other classes, with the list's hash in second place.
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ total.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateOrderMutation.Cost> {
      final Total.Mapper totalFieldMapper = new Total.Mapper();

      @Override
      public UpdateOrderMutation.Cost map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls this ListReader once per element. Each element is read as an object with
        // the one shared totalFieldMapper, and the resulting list keeps the response's order.
        final List<Total> total = reader.readList($responseFields[1], new ResponseReader.ListReader<Total>() {
          @Override
          public Total read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Total>() {
              @Override
              public Total read(ResponseReader reader) {
                return totalFieldMapper.map(reader);
              }
            });
          }
        });
        return new UpdateOrderMutation.Cost(__typename, total);
      }
    }
  }

  public static class Total {
    /**
     * These four fields appear in the same order as in the document. The marshaller writes them by
     * index 0 to 3, and the mapper reads them by the same indexes.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forEnum("currency", "currency", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("amount", "amount", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("asString", "asString", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull CurrencyType currency;

    /**
     * A primitive int, so it needs no null check, equals compares it with ==, and hashCode XORs it
     * in directly.
     */
    final int amount;

    final @NotNull String asString;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Total(@NotNull String __typename, @NotNull CurrencyType currency, int amount, @NotNull String asString) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.currency = Utils.checkNotNull(currency, "currency == null");
      this.amount = amount;
      this.asString = Utils.checkNotNull(asString, "asString == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull CurrencyType currency() {
      return this.currency;
    }

    public int amount() {
      return this.amount;
    }

    public @NotNull String asString() {
      return this.asString;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The enum is written as its rawValue() string. The mapper reverses this by reading a
          // string and passing it to CurrencyType.safeValueOf.
          writer.writeString($responseFields[1], currency.rawValue());
          writer.writeInt($responseFields[2], amount);
          writer.writeString($responseFields[3], asString);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Total{"
          + "__typename=" + __typename + ", "
          + "currency=" + currency + ", "
          + "amount=" + amount + ", "
          + "asString=" + asString
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateOrderMutation.Total) {
        UpdateOrderMutation.Total that = (UpdateOrderMutation.Total) o;
        return this.__typename.equals(that.__typename)
         && this.currency.equals(that.currency)
         && this.amount == that.amount
         && this.asString.equals(that.asString);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds four fields as h = (h * 1000003) ^ next, starting from 1000003 ^ hash(__typename).
      // amount enters as its own value, so after the third multiply an amount of 5 gives h ^ 5.
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ currency.hashCode();
        h = h * 1000003;
        h = h ^ amount;
        h = h * 1000003;
        h = h ^ asString.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateOrderMutation.Total> {
      @Override
      public UpdateOrderMutation.Total map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final CurrencyType currency;
        // The currency is read as a raw string first. A null string leaves currency null, which
        // the constructor then checks; a non-null string is converted through
        // CurrencyType.safeValueOf.
        String currency$ = reader.readString($responseFields[1]);
        currency = currency$ != null ? CurrencyType.safeValueOf(currency$) : null;
        // The value is stored into a primitive int and passed to the constructor unchanged.
        final int amount = reader.readInt($responseFields[2]);
        final String asString = reader.readString($responseFields[3]);
        return new UpdateOrderMutation.Total(__typename, currency, amount, asString);
      }
    }
  }
}
