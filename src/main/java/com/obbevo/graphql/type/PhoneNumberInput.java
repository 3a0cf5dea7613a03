/*
 * Holds a phone number as an immutable GraphQL input value and writes it out as named fields.
 * Callers fill a Builder, whose build() demands a country code and a national number and leaves
 * the three other fields absent unless set. marshaller() then writes the two required fields every
 * time and each optional one only when its Input is defined. Equality and hashing cover all five
 * fields, and the hash is computed once and cached.
 */
package com.obbevo.graphql.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

final public class PhoneNumberInput implements InputType {
  private final String countryIsoCode;

  /**
   * Typed as Object and handed unconverted to writeCustom with CustomType.LONG, so the writer
   * decides how it is encoded; build() rejects null here.
   */
  private final Object nationalNumber;

  /**
   * Optional fields use Input so that never set (defined false) and set to null (defined true,
   * value null) stay distinct when marshalling.
   */
  private final Input<String> extension;

  private final Input<Integer> numberOfLeadingZeros;

  private final Input<String> preferredDomesticCarrierCode;

  /**
   * Cache flag for hashCode; volatile lets a thread that reads true also see the $hashCode written
   * before it.
   */
  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  /**
   * Package-private, so outside code goes through Builder, whose defaults keep every Input
   * non-null.
   */
  PhoneNumberInput(String countryIsoCode, Object nationalNumber, Input<String> extension,
      Input<Integer> numberOfLeadingZeros, Input<String> preferredDomesticCarrierCode) {
    this.countryIsoCode = countryIsoCode;
    this.nationalNumber = nationalNumber;
    this.extension = extension;
    this.numberOfLeadingZeros = numberOfLeadingZeros;
    this.preferredDomesticCarrierCode = preferredDomesticCarrierCode;
  }

  public String countryIsoCode() {
    return this.countryIsoCode;
  }

  public Object nationalNumber() {
    return this.nationalNumber;
  }

  /**
   * Returns null both when the field is absent and when it was set to null; only the Input field
   * keeps the difference.
   */
  public String extension() {
    return this.extension.value;
  }

  public Integer numberOfLeadingZeros() {
    return this.numberOfLeadingZeros.value;
  }

  public String preferredDomesticCarrierCode() {
    return this.preferredDomesticCarrierCode.value;
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("countryIsoCode", countryIsoCode);
        writer.writeCustom("nationalNumber", CustomType.LONG, nationalNumber);
        // Absent fields are skipped entirely, while a defined null is written as an explicit null,
        // so the output distinguishes the two.
        if (extension.defined) {
          writer.writeString("extension", extension.value);
        }
        if (numberOfLeadingZeros.defined) {
          writer.writeInt("numberOfLeadingZeros", numberOfLeadingZeros.value);
        }
        if (preferredDomesticCarrierCode.defined) {
          writer.writeString("preferredDomesticCarrierCode", preferredDomesticCarrierCode.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Two threads may both compute the hash at once; they reach the same number, so the race only
    // costs a repeat.
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each step multiplies by 1000003 and then XORs the next field's hash, so field order
      // matters; h starts at 1, becomes 1000003, and a countryIsoCode hash of 2 gives 1000003 ^ 2
      // = 1000001.
      h *= 1000003;
      h ^= countryIsoCode.hashCode();
      h *= 1000003;
      h ^= nationalNumber.hashCode();
      h *= 1000003;
      h ^= extension.hashCode();
      h *= 1000003;
      h ^= numberOfLeadingZeros.hashCode();
      h *= 1000003;
      h ^= preferredDomesticCarrierCode.hashCode();
      // The value is stored before the flag is set; in the reverse order another thread could see
      // the flag true and read 0.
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
    if (o instanceof PhoneNumberInput) {
      PhoneNumberInput that = (PhoneNumberInput) o;
      return this.countryIsoCode.equals(that.countryIsoCode)
       && this.nationalNumber.equals(that.nationalNumber)
       && this.extension.equals(that.extension)
       && this.numberOfLeadingZeros.equals(that.numberOfLeadingZeros)
       && this.preferredDomesticCarrierCode.equals(that.preferredDomesticCarrierCode);
    }
    return false;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String countryIsoCode;

    private Object nationalNumber;

    private Input<String> extension = Input.absent();

    private Input<Integer> numberOfLeadingZeros = Input.absent();

    private Input<String> preferredDomesticCarrierCode = Input.absent();

    Builder() {
    }

    public Builder countryIsoCode(String countryIsoCode) {
      this.countryIsoCode = countryIsoCode;
      return this;
    }

    public Builder nationalNumber(Object nationalNumber) {
      this.nationalNumber = nationalNumber;
      return this;
    }

    /**
     * Wraps with fromNullable, so passing null marks the field defined with a null value.
     */
    public Builder extension(String extension) {
      this.extension = Input.<String>fromNullable(extension);
      return this;
    }

    public Builder numberOfLeadingZeros(Integer numberOfLeadingZeros) {
      this.numberOfLeadingZeros = Input.<Integer>fromNullable(numberOfLeadingZeros);
      return this;
    }

    public Builder preferredDomesticCarrierCode(String preferredDomesticCarrierCode) {
      this.preferredDomesticCarrierCode = Input.<String>fromNullable(preferredDomesticCarrierCode);
      return this;
    }

    /**
     * Takes a ready Input, which lets a caller pass Input.absent() to unset a field; a null
     * wrapper is rejected at once.
     */
    public Builder extensionInput(Input<String> extension) {
      this.extension = Utils.checkNotNull(extension, "extension == null");
      return this;
    }

    public Builder numberOfLeadingZerosInput(Input<Integer> numberOfLeadingZeros) {
      this.numberOfLeadingZeros = Utils.checkNotNull(numberOfLeadingZeros, "numberOfLeadingZeros == null");
      return this;
    }

    public Builder preferredDomesticCarrierCodeInput(
        Input<String> preferredDomesticCarrierCode) {
      this.preferredDomesticCarrierCode = Utils.checkNotNull(preferredDomesticCarrierCode, "preferredDomesticCarrierCode == null");
      return this;
    }

    public PhoneNumberInput build() {
      // Required fields are checked only here, so setters may be called in any order; a missing
      // one throws from checkNotNull.
      Utils.checkNotNull(countryIsoCode, "countryIsoCode == null");
      Utils.checkNotNull(nationalNumber, "nationalNumber == null");
      return new PhoneNumberInput(countryIsoCode, nationalNumber, extension, numberOfLeadingZeros, preferredDomesticCarrierCode);
    }
  }
}
