/*
 * Holds the nine optional string fields of a GraphQL address input and turns them into request
 * variables for the Apollo client. Callers fill a Builder, whose fields start as absent Input
 * values, and build() copies them into an immutable instance. marshaller() later writes only the
 * fields that were set, so a field left untouched is omitted while one set to null is sent as an
 * explicit null. equals and hashCode compare the wrapped Input values, and the hash is computed
 * once and then cached.
 */
package com.obbevo.graphql.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class AddressInput implements InputType {
  /**
   * Each field is an Input rather than a String so the instance keeps apart a value never set (not
   * defined) from one set to null; none of them is null when built through Builder.
   */
  private final Input<String> firstName;

  private final Input<String> lastName;

  private final Input<String> company;

  private final Input<String> address1;

  private final Input<String> address2;

  private final Input<String> city;

  private final Input<String> state;

  private final Input<String> postalCode;

  private final Input<String> country;

  private transient volatile int $hashCode;

  /**
   * Written after $hashCode, and both are volatile, so a thread that reads this flag as true also
   * sees the stored hash. Two threads can both compute the hash before either sets the flag; each
   * runs the same steps over the same final fields.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private, so code outside this package builds instances through builder(); nothing is
   * checked here, and Builder only ever passes non-null Input values.
   */
  AddressInput(Input<String> firstName, Input<String> lastName, Input<String> company,
      Input<String> address1, Input<String> address2, Input<String> city,
      Input<String> state, Input<String> postalCode, Input<String> country) {
    this.firstName = firstName;
    this.lastName = lastName;
    this.company = company;
    this.address1 = address1;
    this.address2 = address2;
    this.city = city;
    this.state = state;
    this.postalCode = postalCode;
    this.country = country;
  }

  /**
   * Each getter unwraps .value, so it returns null both for a field never set and for one set to
   * null; only marshaller(), through the defined flag, tells them apart.
   */
  public String firstName() {
    return this.firstName.value;
  }

  public String lastName() {
    return this.lastName.value;
  }

  public String company() {
    return this.company.value;
  }

  public String address1() {
    return this.address1.value;
  }

  public String address2() {
    return this.address2.value;
  }

  public String city() {
    return this.city.value;
  }

  public String state() {
    return this.state.value;
  }

  public String postalCode() {
    return this.postalCode.value;
  }

  public String country() {
    return this.country.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new marshaller on each call that reads this instance's fields when marshal runs; the
   * writer receives the set fields in a fixed order, firstName through country, under their
   * GraphQL names.
   */
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The defined check is what drops unset fields: Input.absent() leaves it false, while a
        // field set through Builder.firstName(null) is defined and is written as null.
        if (AddressInput.this.firstName.defined) {
          writer.writeString("firstName", AddressInput.this.firstName.value);
        }
        if (AddressInput.this.lastName.defined) {
          writer.writeString("lastName", AddressInput.this.lastName.value);
        }
        if (AddressInput.this.company.defined) {
          writer.writeString("company", AddressInput.this.company.value);
        }
        if (AddressInput.this.address1.defined) {
          writer.writeString("address1", AddressInput.this.address1.value);
        }
        if (AddressInput.this.address2.defined) {
          writer.writeString("address2", AddressInput.this.address2.value);
        }
        if (AddressInput.this.city.defined) {
          writer.writeString("city", AddressInput.this.city.value);
        }
        if (AddressInput.this.state.defined) {
          writer.writeString("state", AddressInput.this.state.value);
        }
        if (AddressInput.this.postalCode.defined) {
          writer.writeString("postalCode", AddressInput.this.postalCode.value);
        }
        if (AddressInput.this.country.defined) {
          writer.writeString("country", AddressInput.this.country.value);
        }
      }
    };
  }

  /**
   * Folds the nine Input hashes in declaration order: start at 1, multiply by 1000003, xor the
   * next field's hash and repeat, letting int overflow wrap. The first step gives 1 * 1000003 =
   * 1000003, then 1000003 ^ firstName.hashCode(); since each step multiplies, swapping two fields'
   * values usually changes the result.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= firstName.hashCode();
      h *= 1000003;
      h ^= lastName.hashCode();
      h *= 1000003;
      h ^= company.hashCode();
      h *= 1000003;
      h ^= address1.hashCode();
      h *= 1000003;
      h ^= address2.hashCode();
      h *= 1000003;
      h ^= city.hashCode();
      h *= 1000003;
      h ^= state.hashCode();
      h *= 1000003;
      h ^= postalCode.hashCode();
      h *= 1000003;
      h ^= country.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Equal only to another AddressInput whose nine Input fields are each equal by Input.equals, the
   * same fields hashCode uses; null and other types fail the instanceof check and give false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AddressInput) {
      AddressInput that = (AddressInput) o;
      return this.firstName.equals(that.firstName)
       && this.lastName.equals(that.lastName)
       && this.company.equals(that.company)
       && this.address1.equals(that.address1)
       && this.address2.equals(that.address2)
       && this.city.equals(that.city)
       && this.state.equals(that.state)
       && this.postalCode.equals(that.postalCode)
       && this.country.equals(that.country);
    }
    return false;
  }

  /**
   * Each field starts as Input.absent(), so build() on a fresh builder yields an instance whose
   * marshaller writes nothing. A later call to either form of a setter replaces the earlier value.
   */
  public static final class Builder {
    private Input<String> firstName = Input.absent();

    private Input<String> lastName = Input.absent();

    private Input<String> company = Input.absent();

    private Input<String> address1 = Input.absent();

    private Input<String> address2 = Input.absent();

    private Input<String> city = Input.absent();

    private Input<String> state = Input.absent();

    private Input<String> postalCode = Input.absent();

    private Input<String> country = Input.absent();

    Builder() {
    }

    /**
     * Plain setters wrap with Input.fromNullable, so passing null marks the field as set to null
     * rather than leaving it absent.
     */
    public Builder firstName(String firstName) {
      this.firstName = Input.fromNullable(firstName);
      return this;
    }

    public Builder lastName(String lastName) {
      this.lastName = Input.fromNullable(lastName);
      return this;
    }

    public Builder company(String company) {
      this.company = Input.fromNullable(company);
      return this;
    }

    public Builder address1(String address1) {
      this.address1 = Input.fromNullable(address1);
      return this;
    }

    public Builder address2(String address2) {
      this.address2 = Input.fromNullable(address2);
      return this;
    }

    public Builder city(String city) {
      this.city = Input.fromNullable(city);
      return this;
    }

    public Builder state(String state) {
      this.state = Input.fromNullable(state);
      return this;
    }

    public Builder postalCode(String postalCode) {
      this.postalCode = Input.fromNullable(postalCode);
      return this;
    }

    public Builder country(String country) {
      this.country = Input.fromNullable(country);
      return this;
    }

    /**
     * Input setters take the wrapper as given, so Input.absent() can undo an earlier set; a null
     * Input fails checkNotNull with the message shown, which keeps every built field non-null.
     */
    public Builder firstNameInput(Input<String> firstName) {
      this.firstName = Utils.checkNotNull(firstName, "firstName == null");
      return this;
    }

    public Builder lastNameInput(Input<String> lastName) {
      this.lastName = Utils.checkNotNull(lastName, "lastName == null");
      return this;
    }

    public Builder companyInput(Input<String> company) {
      this.company = Utils.checkNotNull(company, "company == null");
      return this;
    }

    public Builder address1Input(Input<String> address1) {
      this.address1 = Utils.checkNotNull(address1, "address1 == null");
      return this;
    }

    public Builder address2Input(Input<String> address2) {
      this.address2 = Utils.checkNotNull(address2, "address2 == null");
      return this;
    }

    public Builder cityInput(Input<String> city) {
      this.city = Utils.checkNotNull(city, "city == null");
      return this;
    }

    public Builder stateInput(Input<String> state) {
      this.state = Utils.checkNotNull(state, "state == null");
      return this;
    }

    public Builder postalCodeInput(Input<String> postalCode) {
      this.postalCode = Utils.checkNotNull(postalCode, "postalCode == null");
      return this;
    }

    public Builder countryInput(Input<String> country) {
      this.country = Utils.checkNotNull(country, "country == null");
      return this;
    }

    /**
     * Copies the current Input references, so the builder can be changed and built again without
     * affecting instances already built; no field is required.
     */
    public AddressInput build() {
      return new AddressInput(firstName, lastName, company, address1, address2, city, state, postalCode, country);
    }
  }
}
