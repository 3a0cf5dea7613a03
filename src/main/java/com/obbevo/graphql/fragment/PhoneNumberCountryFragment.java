/*
 * Holds one phone-number country selection from a GraphQL response: three required strings and an
 * int calling code. Mapper reads the four values by $responseFields index and builds the object.
 * marshaller() writes them back in the same order. toString and hashCode cache their first result
 * in transient volatile fields, relying on the data fields being final.
 */
package com.obbevo.graphql.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

public class PhoneNumberCountryFragment implements GraphqlFragment {
    public static final String FRAGMENT_DEFINITION = "fragment PhoneNumberCountryFragment on PhoneNumberCountry {\n  __typename\n  name\n  isoCode\n  callingCode\n}";
    /**
     * Index 3 is declared with forInt, so it must be read with readInt and written with writeInt;
     * indices 0 to 2 are strings. All four entries are non-optional.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("name", "name", null, false, Collections.emptyList()), ResponseField.forString("isoCode", "isoCode", null, false, Collections.emptyList()), ResponseField.forInt("callingCode", "callingCode", null, false, Collections.emptyList())};
    /**
     * Counts only after $hashCodeMemoized is set, because 0 is a possible hash.
     */
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;
    private transient volatile String $toString;
    final int callingCode;
    final String isoCode;
    final String name;
    final String __typename;

    public static final class Mapper implements ResponseFieldMapper<PhoneNumberCountryFragment> {
        public PhoneNumberCountryFragment map(ResponseReader responseReader) {
            // readInt returns a boxed Integer and intValue() unboxes it, so a null calling code
            // throws NullPointerException here. This takes the place of a checkNotNull for the int
            // field.
            return new PhoneNumberCountryFragment(responseReader.readString(PhoneNumberCountryFragment.$responseFields[0]), responseReader.readString(PhoneNumberCountryFragment.$responseFields[1]), responseReader.readString(PhoneNumberCountryFragment.$responseFields[2]), responseReader.readInt(PhoneNumberCountryFragment.$responseFields[3]).intValue());
        }
    }

    public PhoneNumberCountryFragment(String __typename, String name, String isoCode, int callingCode) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.name = Utils.checkNotNull(name, "name == null");
        this.isoCode = Utils.checkNotNull(isoCode, "isoCode == null");
        // A primitive needs no null check, and any int value, including 0 or a negative number, is
        // accepted as given.
        this.callingCode = callingCode;
    }

    public String __typename() {
        return this.__typename;
    }

    public String name() {
        return this.name;
    }

    public String isoCode() {
        return this.isoCode;
    }

    public int callingCode() {
        return this.callingCode;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(PhoneNumberCountryFragment.$responseFields[0], PhoneNumberCountryFragment.this.__typename);
                writer.writeString(PhoneNumberCountryFragment.$responseFields[1], PhoneNumberCountryFragment.this.name);
                writer.writeString(PhoneNumberCountryFragment.$responseFields[2], PhoneNumberCountryFragment.this.isoCode);
                // Uses the same index order as Mapper, so reading this output back gives an equal
                // object.
                writer.writeInt(PhoneNumberCountryFragment.$responseFields[3], PhoneNumberCountryFragment.this.callingCode);
            }
        };
    }

    public String toString() {
        if (this.$toString == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("PhoneNumberCountryFragment{__typename=");
            sb.append(this.__typename);
            sb.append(", name=");
            sb.append(this.name);
            sb.append(", isoCode=");
            sb.append(this.isoCode);
            sb.append(", callingCode=");
            // The int is appended in decimal; for example, callingCode 44 gives ",
            // callingCode=44".
            sb.append(this.callingCode);
            sb.append("}");
            this.$toString = sb.toString();
        }
        return this.$toString;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PhoneNumberCountryFragment) {
            PhoneNumberCountryFragment that = (PhoneNumberCountryFragment) o;
            // Strings compare with equals and the calling code with ==, and all four must match.
            if (this.__typename.equals(that.__typename) && this.name.equals(that.name) && this.isoCode.equals(that.isoCode) && this.callingCode == that.callingCode) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Uses the same multiply-by-1000003 and XOR chain as AddressFragment, except
            // callingCode is XORed in as its raw int value. Two objects that differ only in
            // callingCode, 1 versus 3, therefore get hashes that differ only in bit 1.
            this.$hashCode = ((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.name.hashCode()) * 1000003) ^ this.isoCode.hashCode()) * 1000003) ^ this.callingCode;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }
}
