/*
 * Describes a GraphQL mutation that sends one order ID and asks only for the __typename of the
 * sendOrder result. A caller creates an instance from the ID, either directly or through Builder,
 * and that fixes its Variables. composeRequestBody serializes the document, operation ID and
 * variables for the request. parse turns a response body into a Response whose data comes from
 * Data.Mapper, which hands the nested sendOrder object to SendOrder.Mapper. Data and SendOrder are
 * immutable holders that can write themselves back out through their marshallers and that cache
 * their string and hash forms.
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
import com.obbevo.graphql.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class SendOrderMutation implements Mutation<SendOrderMutation.Data, SendOrderMutation.Data, SendOrderMutation.Variables> {
  /**
   * operationId() returns this fixed value as is; nothing computes it from QUERY_DOCUMENT at run
   * time.
   */
  public static final String OPERATION_ID = "8a41bcc93800240418f643601e33dfd78d35a02d2431647a55617c99e5958f5e";

  /**
   * Minified once, when the class loads. The $order variable is declared ID!, non-null, which
   * matches the null check in the constructor and the ID custom type the variables marshaller
   * uses.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation SendOrder($order: ID!) {\n"
        + "  sendOrder(order: $order) {\n"
        + "    __typename\n"
        + "  }\n"
        + "}"
  );

  /**
   * A single shared instance that name() returns. Its name() gives the same operation name that
   * follows the mutation keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SendOrder";
    }
  };

  private final SendOrderMutation.Variables variables;

  /**
   * The ID is checked before Variables is built, because Variables stores whatever it is given
   * without checking it.
   */
  public SendOrderMutation(@NotNull String order) {
    Utils.checkNotNull(order, "order == null");
    variables = new SendOrderMutation.Variables(order);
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
  public SendOrderMutation.Variables variables() {
    return variables;
  }

  /**
   * Supplies the mapper that turns the response's data object into Data. A fresh mapper, with its
   * own nested SendOrder mapper, is created on each call.
   */
  @Override
  public ResponseFieldMapper<SendOrderMutation.Data> responseFieldMapper() {
    return new SendOrderMutation.Data.Mapper();
  }

  public static SendOrderMutation.Builder builder() {
    return new SendOrderMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every other parse overload ends up here. The ByteString forms wrap the bytes in an okio
   * Buffer, and the forms without adapters pass ScalarTypeAdapters.DEFAULT. For example,
   * parse(bytes) calls parse(bytes, DEFAULT), which calls parse(buffer, DEFAULT), which reaches
   * this method.
   */
  @Override
  public Response<SendOrderMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SendOrderMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SendOrderMutation.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SendOrderMutation.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The two shorter overloads fix autoPersistQueries to false and withQueryDocument to true, so
   * the full document text goes into the body. Only the three-argument form lets a caller change
   * either flag.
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
   * Data serves as both the raw and the wrapped data type of this operation, so the same instance
   * is returned unchanged.
   */
  @Override
  public SendOrderMutation.Data wrapData(SendOrderMutation.Data data) {
    return data;
  }

  /**
   * Collects the order ID before construction. order(...) stores any value, including null; the
   * check runs only in build(), and the mutation constructor checks the value again.
   */
  public static final class Builder {
    private String order;

    Builder() {
    }

    public Builder order(@NotNull String order) {
      this.order = order;
      return this;
    }

    public SendOrderMutation build() {
      Utils.checkNotNull(order, "order == null");
      return new SendOrderMutation(order);
    }
  }

  /**
   * Holds the single variable in two forms: as the typed field behind order(), and as a valueMap
   * entry keyed by the same name as $order in QUERY_DOCUMENT.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and transient, so Java serialization skips it. Callers only see it through
     * the read-only view that valueMap() returns.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String order;

    Variables(@NotNull String order) {
      this.order = order;
      this.valueMap.put("order", order);
    }

    public @NotNull String order() {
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
          // The ID is written as the ID custom scalar, matching the $order: ID! declaration,
          // rather than as a plain string.
          writer.writeCustom("order", CustomType.ID, order);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the root field. Its argument named order is bound to the variable order (kind
     * Variable), and the false flag marks the field as not optional. Both the marshaller and the
     * mapper index this array at 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("sendOrder", "sendOrder", new UnmodifiableMapBuilder<String, Object>(1)
        .put("order", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "order")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull SendOrder sendOrder;

    /**
     * These three transient volatile fields cache toString and hashCode. Every other field is
     * final, so a cached value never goes stale; threads racing on first use only compute equal
     * values more than once.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull SendOrder sendOrder) {
      this.sendOrder = Utils.checkNotNull(sendOrder, "sendOrder == null");
    }

    public @NotNull SendOrder sendOrder() {
      return this.sendOrder;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], sendOrder.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "sendOrder=" + sendOrder
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SendOrderMutation.Data) {
        SendOrderMutation.Data that = (SendOrderMutation.Data) o;
        return this.sendOrder.equals(that.sendOrder);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The separate flag lets a real hash of 0 be cached too. $hashCode is written before the
      // volatile flag, so a thread that sees the flag set also sees the hash. With one field, for
      // example a hash of 65, the result is 1000003 ^ 65 = 999938.
      if (!$hashCodeMemoized) {
        int h = 1 * 1000003;
        h = h ^ sendOrder.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SendOrderMutation.Data> {
      /**
       * Created once for each Data.Mapper and reused for every read that mapper performs.
       */
      final SendOrder.Mapper sendOrderFieldMapper = new SendOrder.Mapper();

      @Override
      public SendOrderMutation.Data map(ResponseReader reader) {
        // readObject steps into the sendOrder object and calls the inner reader on it. The result
        // goes to Data's constructor, which checks it for null.
        final SendOrder sendOrder = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SendOrder>() {
          @Override
          public SendOrder read(ResponseReader reader) {
            return sendOrderFieldMapper.map(reader);
          }
        });
        return new SendOrderMutation.Data(sendOrder);
      }
    }
  }

  public static class SendOrder {
    /**
     * __typename is the only field requested inside sendOrder, so this array describes the whole
     * payload of the result object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SendOrder(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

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
        $toString = "SendOrder{"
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
      if (o instanceof SendOrderMutation.SendOrder) {
        SendOrderMutation.SendOrder that = (SendOrderMutation.SendOrder) o;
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

    public static final class Mapper implements ResponseFieldMapper<SendOrderMutation.SendOrder> {
      @Override
      public SendOrderMutation.SendOrder map(ResponseReader reader) {
        // The value read here goes straight to the constructor, which checks it for null.
        final String __typename = reader.readString($responseFields[0]);
        return new SendOrderMutation.SendOrder(__typename);
      }
    }
  }
}
