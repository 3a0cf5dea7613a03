/*
 * Wraps the UpsertOrder GraphQL mutation. It sends one UpsertOrderInput variable and maps the
 * reply into a tree of immutable value classes: Data, then UpsertOrder, then Order, which holds a
 * list of Line (each with a Card and a SendDelay) and an optional ReturnAddress. Sending goes
 * through Variables, whose marshaller defers to the input object's own marshaller. Parsing runs
 * Data.Mapper, and each Mapper reads its fields in the order of its class's $responseFields and
 * hands nested objects to child mappers. Each value class can also write itself back out through
 * its marshaller, and it caches its toString and hashCode.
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
import com.obbevo.graphql.type.CardType;
import com.obbevo.graphql.type.CustomType;
import com.obbevo.graphql.type.SendDelayDelayType;
import com.obbevo.graphql.type.SendDelayTimeType;
import com.obbevo.graphql.type.SendDelayType;
import com.obbevo.graphql.type.UpsertOrderInput;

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

public final class UpsertOrderMutation implements Mutation<UpsertOrderMutation.Data, UpsertOrderMutation.Data, UpsertOrderMutation.Variables> {
  /**
   * Returned by operationId() and available to the request composer through this operation. The
   * overloads without flags pass autoPersistQueries as false.
   */
  public static final String OPERATION_ID = "39e6a1acc283e58dedc673ce9bc54c55753c582f201c907576e8ad23d0fe99a5";

  /**
   * The nesting and field order here mirror the $responseFields arrays of UpsertOrder, Order,
   * Line, Card, SendDelay and ReturnAddress. Adding or removing a selected field means changing
   * the matching array, constructor, marshaller, equals, hashCode and Mapper together.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation UpsertOrder($order: UpsertOrderInput!) {\n"
        + "  upsertOrder(order: $order) {\n"
        + "    __typename\n"
        + "    order {\n"
        + "      __typename\n"
        + "      id\n"
        + "      lines {\n"
        + "        __typename\n"
        + "        card {\n"
        + "          __typename\n"
        + "          type\n"
        + "        }\n"
        + "        sendDelay {\n"
        + "          __typename\n"
        + "          type\n"
        + "          delayNumber\n"
        + "          delayType\n"
        + "          timeType\n"
        + "          specificDate\n"
        + "        }\n"
        + "      }\n"
        + "      returnAddress {\n"
        + "        __typename\n"
        + "        firstName\n"
        + "        lastName\n"
        + "        address1\n"
        + "        address2\n"
        + "        city\n"
        + "        state\n"
        + "        postalCode\n"
        + "        country\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpsertOrder";
    }
  };

  private final UpsertOrderMutation.Variables variables;

  /**
   * Rejecting a null order here guarantees that Variables.marshaller() can call order.marshaller()
   * without a null check.
   */
  public UpsertOrderMutation(@NotNull UpsertOrderInput order) {
    Utils.checkNotNull(order, "order == null");
    variables = new UpsertOrderMutation.Variables(order);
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
  public UpsertOrderMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpsertOrderMutation.Data> responseFieldMapper() {
    return new UpsertOrderMutation.Data.Mapper();
  }

  public static UpsertOrderMutation.Builder builder() {
    return new UpsertOrderMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * All four parse overloads meet here. The ByteString overloads first copy the bytes into an okio
   * Buffer, and the overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<UpsertOrderMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UpsertOrderMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<UpsertOrderMutation.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UpsertOrderMutation.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The body omits the persisted-query flag and includes the full document text, the same as the
    // no-argument overload.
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
   * Data is used as both the raw and the wrapped type, so it is returned unchanged.
   */
  @Override
  public UpsertOrderMutation.Data wrapData(UpsertOrderMutation.Data data) {
    return data;
  }

  /**
   * Collects the order before construction. build() checks it, so forgetting to call order(...)
   * fails there rather than later when the request is written.
   */
  public static final class Builder {
    private UpsertOrderInput order;

    Builder() {
    }

    public Builder order(@NotNull UpsertOrderInput order) {
      this.order = order;
      return this;
    }

    public UpsertOrderMutation build() {
      Utils.checkNotNull(order, "order == null");
      return new UpsertOrderMutation(order);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Holds the single order entry, in insertion order. valueMap() returns a read-only view rather
     * than the map itself.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final UpsertOrderInput order;

    Variables(@NotNull UpsertOrderInput order) {
      this.order = order;
      this.valueMap.put("order", order);
    }

    public @NotNull UpsertOrderInput order() {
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
          // The whole input object is written as a nested object under the key order. Its fields
          // come from UpsertOrderInput's own marshaller, not from this class.
          writer.writeObject("order", order.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The upsertOrder field's argument order is bound to the operation variable named order, and
     * the field is non-optional. Data.Mapper reads the field through this same entry.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("upsertOrder", "upsertOrder", new UnmodifiableMapBuilder<String, Object>(1)
        .put("order", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "order")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull UpsertOrder upsertOrder;

    /**
     * Lazily filled caches for toString and hashCode. They are volatile so a value written by one
     * thread is seen whole by others, and a race only repeats the same computation.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull UpsertOrder upsertOrder) {
      this.upsertOrder = Utils.checkNotNull(upsertOrder, "upsertOrder == null");
    }

    public @NotNull UpsertOrder upsertOrder() {
      return this.upsertOrder;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], upsertOrder.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "upsertOrder=" + upsertOrder
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpsertOrderMutation.Data) {
        UpsertOrderMutation.Data that = (UpsertOrderMutation.Data) o;
        return this.upsertOrder.equals(that.upsertOrder);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each class here uses the same recipe: start at 1000003, XOR in a field's hash, and
      // multiply by 1000003 between fields. With one field whose hash is 65, the result is 1000003
      // ^ 65 = 999938.
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ upsertOrder.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpsertOrderMutation.Data> {
      final UpsertOrder.Mapper upsertOrderFieldMapper = new UpsertOrder.Mapper();

      @Override
      public UpsertOrderMutation.Data map(ResponseReader reader) {
        // The child mapper is called only for the contents of the upsertOrder object. This Mapper
        // creates one child mapper per instance and reuses it across calls.
        final UpsertOrder upsertOrder = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpsertOrder>() {
          @Override
          public UpsertOrder read(ResponseReader reader) {
            return upsertOrderFieldMapper.map(reader);
          }
        });
        return new UpsertOrderMutation.Data(upsertOrder);
      }
    }
  }

  public static class UpsertOrder {
    /**
     * Index 0 is __typename and index 1 is the order object. The marshaller and the Mapper both
     * use these positions, so reordering the array without updating them would pair values with
     * the wrong fields.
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

    public UpsertOrder(@NotNull String __typename, @NotNull Order order) {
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
        $toString = "UpsertOrder{"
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
      if (o instanceof UpsertOrderMutation.UpsertOrder) {
        UpsertOrderMutation.UpsertOrder that = (UpsertOrderMutation.UpsertOrder) o;
        return this.__typename.equals(that.__typename)
         && this.order.equals(that.order);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        // Multiplying before the next XOR makes the result depend on field order. Swapping the
        // hashes of __typename and order would generally give a different value.
        h = h * 1000003;
        h = h ^ order.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpsertOrderMutation.UpsertOrder> {
      final Order.Mapper orderFieldMapper = new Order.Mapper();

      @Override
      public UpsertOrderMutation.UpsertOrder map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Order order = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Order>() {
          @Override
          public Order read(ResponseReader reader) {
            return orderFieldMapper.map(reader);
          }
        });
        return new UpsertOrderMutation.UpsertOrder(__typename, order);
      }
    }
  }

  public static class Order {
    /**
     * Indices: 0 __typename, 1 id as the custom ID scalar, 2 the lines list, 3 returnAddress. Only
     * index 3 is flagged optional, which matches returnAddress being the only field the
     * constructor leaves unchecked.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("lines", "lines", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("returnAddress", "returnAddress", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @NotNull List<Line> lines;

    final @Nullable ReturnAddress returnAddress;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Stores the lines list as given, so later changes made by the caller to that list show
     * through lines(), equals and hashCode. A cached hashCode would then no longer match.
     */
    public Order(@NotNull String __typename, @NotNull String id, @NotNull List<Line> lines, @Nullable ReturnAddress returnAddress) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.lines = Utils.checkNotNull(lines, "lines == null");
      this.returnAddress = returnAddress;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @NotNull List<Line> lines() {
      return this.lines;
    }

    public @Nullable ReturnAddress returnAddress() {
      return this.returnAddress;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, and the entry at index
          // 1 was built with forCustomType. The scalar adapter for CustomType.ID turns the string
          // into its JSON form.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          // Each Line writes itself through its own marshaller, in list order. An empty list
          // produces an empty JSON array.
          writer.writeList($responseFields[2], lines, new ResponseWriter.ListWriter<Line>() {
            @Override
            public void write(List<? extends Line> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Line item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          // A missing return address is written as a null object instead of calling marshaller()
          // on null.
          writer.writeObject($responseFields[3], returnAddress != null ? returnAddress.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Order{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "lines=" + lines + ", "
          + "returnAddress=" + returnAddress
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpsertOrderMutation.Order) {
        UpsertOrderMutation.Order that = (UpsertOrderMutation.Order) o;
        // The returnAddress comparison treats two nulls as equal and a null against a non-null as
        // unequal. The lines lists are compared with List.equals, which compares element by
        // element using Line.equals.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.lines.equals(that.lines)
         && ((this.returnAddress == null) ? (that.returnAddress == null) : this.returnAddress.equals(that.returnAddress));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ id.hashCode();
        h = h * 1000003;
        h = h ^ lines.hashCode();
        h = h * 1000003;
        // A null returnAddress contributes 0, so an order without one still gets a stable hash.
        h = h ^ ((returnAddress == null) ? 0 : returnAddress.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpsertOrderMutation.Order> {
      final Line.Mapper lineFieldMapper = new Line.Mapper();

      final ReturnAddress.Mapper returnAddressFieldMapper = new ReturnAddress.Mapper();

      @Override
      public UpsertOrderMutation.Order map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read with the same CustomTypeField cast as the writer, so the ID adapter converts the
        // JSON value back to a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // Each list element is read as an object and mapped by the one shared Line.Mapper. Element
        // order in the response is kept in the resulting list.
        final List<Line> lines = reader.readList($responseFields[2], new ResponseReader.ListReader<Line>() {
          @Override
          public Line read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Line>() {
              @Override
              public Line read(ResponseReader reader) {
                return lineFieldMapper.map(reader);
              }
            });
          }
        });
        // For a null returnAddress in the response, the resulting value is passed through as null,
        // which the Order constructor accepts.
        final ReturnAddress returnAddress = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<ReturnAddress>() {
          @Override
          public ReturnAddress read(ResponseReader reader) {
            return returnAddressFieldMapper.map(reader);
          }
        });
        return new UpsertOrderMutation.Order(__typename, id, lines, returnAddress);
      }
    }
  }

  public static class Line {
    /**
     * Indices: 0 __typename, 1 card, 2 sendDelay. All three are required, and the constructor
     * enforces this with null checks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("card", "card", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("sendDelay", "sendDelay", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Card card;

    final @NotNull SendDelay sendDelay;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Line(@NotNull String __typename, @NotNull Card card, @NotNull SendDelay sendDelay) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.card = Utils.checkNotNull(card, "card == null");
      this.sendDelay = Utils.checkNotNull(sendDelay, "sendDelay == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Card card() {
      return this.card;
    }

    public @NotNull SendDelay sendDelay() {
      return this.sendDelay;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Nested objects delegate to their own marshallers. Card and SendDelay convert their
          // enums to raw strings inside those marshallers.
          writer.writeObject($responseFields[1], card.marshaller());
          writer.writeObject($responseFields[2], sendDelay.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Line{"
          + "__typename=" + __typename + ", "
          + "card=" + card + ", "
          + "sendDelay=" + sendDelay
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpsertOrderMutation.Line) {
        UpsertOrderMutation.Line that = (UpsertOrderMutation.Line) o;
        return this.__typename.equals(that.__typename)
         && this.card.equals(that.card)
         && this.sendDelay.equals(that.sendDelay);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ card.hashCode();
        h = h * 1000003;
        h = h ^ sendDelay.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpsertOrderMutation.Line> {
      /**
       * The child mappers are created once per Line.Mapper. Order.Mapper holds one Line.Mapper, so
       * a whole list is parsed with the same two child instances.
       */
      final Card.Mapper cardFieldMapper = new Card.Mapper();

      final SendDelay.Mapper sendDelayFieldMapper = new SendDelay.Mapper();

      @Override
      public UpsertOrderMutation.Line map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Card card = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Card>() {
          @Override
          public Card read(ResponseReader reader) {
            return cardFieldMapper.map(reader);
          }
        });
        final SendDelay sendDelay = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<SendDelay>() {
          @Override
          public SendDelay read(ResponseReader reader) {
            return sendDelayFieldMapper.map(reader);
          }
        });
        return new UpsertOrderMutation.Line(__typename, card, sendDelay);
      }
    }
  }

  public static class Card {
    /**
     * type is declared with forEnum. The value is still read and written as a plain string and
     * converted to CardType in the Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forEnum("type", "type", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull CardType type;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Card(@NotNull String __typename, @NotNull CardType type) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull CardType type() {
      return this.type;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The enum goes out as its rawValue() string, which is the form the Mapper turns back
          // into CardType.
          writer.writeString($responseFields[1], type.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Card{"
          + "__typename=" + __typename + ", "
          + "type=" + type
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpsertOrderMutation.Card) {
        UpsertOrderMutation.Card that = (UpsertOrderMutation.Card) o;
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ type.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpsertOrderMutation.Card> {
      @Override
      public UpsertOrderMutation.Card map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final CardType type;
        // The raw string is read first so that a null can be kept as null instead of being passed
        // to safeValueOf. A null then makes the Card constructor throw with the message type ==
        // null.
        String type$ = reader.readString($responseFields[1]);
        type = type$ != null ? CardType.safeValueOf(type$) : null;
        return new UpsertOrderMutation.Card(__typename, type);
      }
    }
  }

  public static class SendDelay {
    /**
     * Indices: 0 __typename, 1 type, 2 delayNumber, 3 delayType, 4 timeType, 5 specificDate. Only
     * specificDate is optional; the three enum fields are carried as strings on the wire.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forEnum("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("delayNumber", "delayNumber", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forEnum("delayType", "delayType", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forEnum("timeType", "timeType", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("specificDate", "specificDate", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull SendDelayType type;

    /**
     * A primitive int, so it has no null state and the constructor does not check it.
     */
    final int delayNumber;

    final @NotNull SendDelayDelayType delayType;

    final @NotNull SendDelayTimeType timeType;

    final @Nullable String specificDate;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Everything except specificDate goes through a null check. delayNumber is stored as given,
     * with no range check on it.
     */
    public SendDelay(@NotNull String __typename, @NotNull SendDelayType type, int delayNumber, @NotNull SendDelayDelayType delayType, @NotNull SendDelayTimeType timeType, @Nullable String specificDate) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.delayNumber = delayNumber;
      this.delayType = Utils.checkNotNull(delayType, "delayType == null");
      this.timeType = Utils.checkNotNull(timeType, "timeType == null");
      this.specificDate = specificDate;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull SendDelayType type() {
      return this.type;
    }

    public int delayNumber() {
      return this.delayNumber;
    }

    public @NotNull SendDelayDelayType delayType() {
      return this.delayType;
    }

    public @NotNull SendDelayTimeType timeType() {
      return this.timeType;
    }

    public @Nullable String specificDate() {
      return this.specificDate;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], type.rawValue());
          writer.writeInt($responseFields[2], delayNumber);
          writer.writeString($responseFields[3], delayType.rawValue());
          writer.writeString($responseFields[4], timeType.rawValue());
          // specificDate may be null. writeString is called with it directly, with no separate
          // branch.
          writer.writeString($responseFields[5], specificDate);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SendDelay{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
          + "delayNumber=" + delayNumber + ", "
          + "delayType=" + delayType + ", "
          + "timeType=" + timeType + ", "
          + "specificDate=" + specificDate
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpsertOrderMutation.SendDelay) {
        UpsertOrderMutation.SendDelay that = (UpsertOrderMutation.SendDelay) o;
        // delayNumber is compared with ==, and specificDate with a null-safe comparison, so two
        // delays that both lack a date are equal when the other fields match.
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type)
         && this.delayNumber == that.delayNumber
         && this.delayType.equals(that.delayType)
         && this.timeType.equals(that.timeType)
         && ((this.specificDate == null) ? (that.specificDate == null) : this.specificDate.equals(that.specificDate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ type.hashCode();
        h = h * 1000003;
        // The int is XORed in directly as its own hash. For example, delayNumber 5 flips bits 0
        // and 2 of the running value before the next multiply.
        h = h ^ delayNumber;
        h = h * 1000003;
        h = h ^ delayType.hashCode();
        h = h * 1000003;
        h = h ^ timeType.hashCode();
        h = h * 1000003;
        h = h ^ ((specificDate == null) ? 0 : specificDate.hashCode());
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpsertOrderMutation.SendDelay> {
      @Override
      public UpsertOrderMutation.SendDelay map(ResponseReader reader) {
        // Each enum follows the same steps: read the raw string, keep null as null, otherwise
        // convert with that enum's safeValueOf. A null enum then fails the constructor's null
        // check.
        final String __typename = reader.readString($responseFields[0]);
        final SendDelayType type;
        String type$ = reader.readString($responseFields[1]);
        type = type$ != null ? SendDelayType.safeValueOf(type$) : null;
        // Read as an int before the three enum fields, in the same position it holds in
        // $responseFields.
        final int delayNumber = reader.readInt($responseFields[2]);
        final SendDelayDelayType delayType;
        String delayType$ = reader.readString($responseFields[3]);
        delayType = delayType$ != null ? SendDelayDelayType.safeValueOf(delayType$) : null;
        final SendDelayTimeType timeType;
        String timeType$ = reader.readString($responseFields[4]);
        timeType = timeType$ != null ? SendDelayTimeType.safeValueOf(timeType$) : null;
        // Read as a plain string with no conversion, so any date format the server uses is kept as
        // it arrives.
        final String specificDate = reader.readString($responseFields[5]);
        return new UpsertOrderMutation.SendDelay(__typename, type, delayNumber, delayType, timeType, specificDate);
      }
    }
  }

  public static class ReturnAddress {
    /**
     * Nine string fields, all flagged non-optional, including address2. The constructor rejects
     * null for each of them.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("firstName", "firstName", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("lastName", "lastName", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("address1", "address1", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("address2", "address2", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("city", "city", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("state", "state", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("postalCode", "postalCode", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("country", "country", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String firstName;

    final @NotNull String lastName;

    final @NotNull String address1;

    final @NotNull String address2;

    final @NotNull String city;

    final @NotNull String state;

    final @NotNull String postalCode;

    final @NotNull String country;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Every argument, address2 included, must be non-null or construction throws with that field's
     * name in the message.
     */
    public ReturnAddress(@NotNull String __typename, @NotNull String firstName, @NotNull String lastName, @NotNull String address1, @NotNull String address2, @NotNull String city, @NotNull String state, @NotNull String postalCode, @NotNull String country) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.firstName = Utils.checkNotNull(firstName, "firstName == null");
      this.lastName = Utils.checkNotNull(lastName, "lastName == null");
      this.address1 = Utils.checkNotNull(address1, "address1 == null");
      this.address2 = Utils.checkNotNull(address2, "address2 == null");
      this.city = Utils.checkNotNull(city, "city == null");
      this.state = Utils.checkNotNull(state, "state == null");
      this.postalCode = Utils.checkNotNull(postalCode, "postalCode == null");
      this.country = Utils.checkNotNull(country, "country == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String firstName() {
      return this.firstName;
    }

    public @NotNull String lastName() {
      return this.lastName;
    }

    public @NotNull String address1() {
      return this.address1;
    }

    public @NotNull String address2() {
      return this.address2;
    }

    public @NotNull String city() {
      return this.city;
    }

    public @NotNull String state() {
      return this.state;
    }

    public @NotNull String postalCode() {
      return this.postalCode;
    }

    public @NotNull String country() {
      return this.country;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], firstName);
          writer.writeString($responseFields[2], lastName);
          writer.writeString($responseFields[3], address1);
          writer.writeString($responseFields[4], address2);
          writer.writeString($responseFields[5], city);
          writer.writeString($responseFields[6], state);
          writer.writeString($responseFields[7], postalCode);
          writer.writeString($responseFields[8], country);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ReturnAddress{"
          + "__typename=" + __typename + ", "
          + "firstName=" + firstName + ", "
          + "lastName=" + lastName + ", "
          + "address1=" + address1 + ", "
          + "address2=" + address2 + ", "
          + "city=" + city + ", "
          + "state=" + state + ", "
          + "postalCode=" + postalCode + ", "
          + "country=" + country
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpsertOrderMutation.ReturnAddress) {
        UpsertOrderMutation.ReturnAddress that = (UpsertOrderMutation.ReturnAddress) o;
        return this.__typename.equals(that.__typename)
         && this.firstName.equals(that.firstName)
         && this.lastName.equals(that.lastName)
         && this.address1.equals(that.address1)
         && this.address2.equals(that.address2)
         && this.city.equals(that.city)
         && this.state.equals(that.state)
         && this.postalCode.equals(that.postalCode)
         && this.country.equals(that.country);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Applies the same multiply-and-XOR recipe over all nine strings in declaration order.
      // Changing the order of these steps would change the hashes produced for equal addresses.
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ firstName.hashCode();
        h = h * 1000003;
        h = h ^ lastName.hashCode();
        h = h * 1000003;
        h = h ^ address1.hashCode();
        h = h * 1000003;
        h = h ^ address2.hashCode();
        h = h * 1000003;
        h = h ^ city.hashCode();
        h = h * 1000003;
        h = h ^ state.hashCode();
        h = h * 1000003;
        h = h ^ postalCode.hashCode();
        h = h * 1000003;
        h = h ^ country.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpsertOrderMutation.ReturnAddress> {
      @Override
      public UpsertOrderMutation.ReturnAddress map(ResponseReader reader) {
        // Reads fields strictly by array index 0 to 8. The reader's values are passed straight to
        // the constructor, which rejects any null among them.
        final String __typename = reader.readString($responseFields[0]);
        final String firstName = reader.readString($responseFields[1]);
        final String lastName = reader.readString($responseFields[2]);
        final String address1 = reader.readString($responseFields[3]);
        final String address2 = reader.readString($responseFields[4]);
        final String city = reader.readString($responseFields[5]);
        final String state = reader.readString($responseFields[6]);
        final String postalCode = reader.readString($responseFields[7]);
        final String country = reader.readString($responseFields[8]);
        return new UpsertOrderMutation.ReturnAddress(__typename, firstName, lastName, address1, address2, city, state, postalCode, country);
      }
    }
  }
}
