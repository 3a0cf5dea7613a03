/*
 * Describes a send delay as a GraphQL input value in which every field is optional. The Builder
 * starts all five fields absent and build() checks nothing, so an object built with no setters is
 * valid and marshals to an empty object. marshaller() writes only defined fields, turning the
 * three enum fields into their raw strings, while equals and a cached hashCode compare and mix all
 * five Input wrappers.
 */
package com.obbevo.graphql.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

final public class SendDelayInput implements InputType {
  /**
   * Each field is an Input, so not set and set to null stay distinct; the accessors below return
   * only the value and lose that difference.
   */
  private final Input<SendDelayType> type;

  private final Input<Integer> delayNumber;

  private final Input<SendDelayDelayType> delayType;

  private final Input<SendDelayTimeType> timeType;

  private final Input<String> specificDate;

  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  SendDelayInput(Input<SendDelayType> type, Input<Integer> delayNumber,
      Input<SendDelayDelayType> delayType, Input<SendDelayTimeType> timeType,
      Input<String> specificDate) {
    this.type = type;
    this.delayNumber = delayNumber;
    this.delayType = delayType;
    this.timeType = timeType;
    this.specificDate = specificDate;
  }

  public SendDelayType type() {
    return this.type.value;
  }

  public Integer delayNumber() {
    return this.delayNumber.value;
  }

  public SendDelayDelayType delayType() {
    return this.delayType.value;
  }

  public SendDelayTimeType timeType() {
    return this.timeType.value;
  }

  public String specificDate() {
    return this.specificDate.value;
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (type.defined) {
          // Enums are sent as rawValue(), and a defined null is guarded here and written as null:
          // type(null) writes type as null, while never setting type writes nothing.
          writer.writeString("type", type.value != null ? type.value.rawValue() : null);
        }
        if (delayNumber.defined) {
          // delayNumber is passed as a boxed Integer, so a defined null reaches the writer as null
          // rather than being unboxed.
          writer.writeInt("delayNumber", delayNumber.value);
        }
        if (delayType.defined) {
          writer.writeString("delayType", delayType.value != null ? delayType.value.rawValue() : null);
        }
        if (timeType.defined) {
          writer.writeString("timeType", timeType.value != null ? timeType.value.rawValue() : null);
        }
        if (specificDate.defined) {
          writer.writeString("specificDate", specificDate.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Field order fixes the result: swapping two of these steps would change every computed
      // hash.
      int h = 1;
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= delayNumber.hashCode();
      h *= 1000003;
      h ^= delayType.hashCode();
      h *= 1000003;
      h ^= timeType.hashCode();
      h *= 1000003;
      h ^= specificDate.hashCode();
      // The hash is stored before the flag, so a reader that sees the flag set also sees the hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SendDelayInput) {
      SendDelayInput that = (SendDelayInput) o;
      // Each Input is compared with its own equals, in declaration order, stopping at the first
      // mismatch.
      return this.type.equals(that.type)
       && this.delayNumber.equals(that.delayNumber)
       && this.delayType.equals(that.delayType)
       && this.timeType.equals(that.timeType)
       && this.specificDate.equals(that.specificDate);
    }
    return false;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Input<SendDelayType> type = Input.absent();

    private Input<Integer> delayNumber = Input.absent();

    private Input<SendDelayDelayType> delayType = Input.absent();

    private Input<SendDelayTimeType> timeType = Input.absent();

    private Input<String> specificDate = Input.absent();

    Builder() {
    }

    /**
     * Plain setters wrap with fromNullable: a null argument marks the field defined with a null
     * value, which marshaller() then writes.
     */
    public Builder type(SendDelayType type) {
      this.type = Input.<SendDelayType>fromNullable(type);
      return this;
    }

    public Builder delayNumber(Integer delayNumber) {
      this.delayNumber = Input.<Integer>fromNullable(delayNumber);
      return this;
    }

    public Builder delayType(SendDelayDelayType delayType) {
      this.delayType = Input.<SendDelayDelayType>fromNullable(delayType);
      return this;
    }

    public Builder timeType(SendDelayTimeType timeType) {
      this.timeType = Input.<SendDelayTimeType>fromNullable(timeType);
      return this;
    }

    public Builder specificDate(String specificDate) {
      this.specificDate = Input.<String>fromNullable(specificDate);
      return this;
    }

    /**
     * Input setters accept a prepared wrapper, such as Input.absent() to undo an earlier call, but
     * throw on a null wrapper.
     */
    public Builder typeInput(Input<SendDelayType> type) {
      this.type = Utils.checkNotNull(type, "type == null");
      return this;
    }

    public Builder delayNumberInput(Input<Integer> delayNumber) {
      this.delayNumber = Utils.checkNotNull(delayNumber, "delayNumber == null");
      return this;
    }

    public Builder delayTypeInput(Input<SendDelayDelayType> delayType) {
      this.delayType = Utils.checkNotNull(delayType, "delayType == null");
      return this;
    }

    public Builder timeTypeInput(Input<SendDelayTimeType> timeType) {
      this.timeType = Utils.checkNotNull(timeType, "timeType == null");
      return this;
    }

    public Builder specificDateInput(Input<String> specificDate) {
      this.specificDate = Utils.checkNotNull(specificDate, "specificDate == null");
      return this;
    }

    /**
     * No field is required, so nothing is checked and build() does not throw.
     */
    public SendDelayInput build() {
      return new SendDelayInput(type, delayNumber, delayType, timeType, specificDate);
    }
  }
}
