/*
 * Holds one address selection from a GraphQL response as an immutable value with seven required
 * string fields. The nested Mapper reads each field from a ResponseReader in the index order of
 * $responseFields and passes them to the constructor, which rejects any null. marshaller() writes
 * the fields back through a ResponseWriter in that same index order, so reading and writing mirror
 * each other. toString and hashCode compute their result once and cache it in transient volatile
 * fields, which stays correct because every data field is final.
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

public class AddressFragment implements GraphqlFragment {
    /**
     * The query text this class models; its field list matches the seven entries of
     * $responseFields one for one.
     */
    public static final String FRAGMENT_DEFINITION = "fragment AddressFragment on Address {\n  __typename\n  address1\n  address2\n  city\n  state\n  postalCode\n  country\n}";
    /**
     * Index order here is the contract shared by Mapper and marshaller(): index 0 is __typename, 5
     * is postalCode and 6 is country. The constructor takes its arguments in this order, not the
     * field declaration order below. Each entry is declared non-optional (false), matching the
     * constructor's null checks.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("address1", "address1", null, false, Collections.emptyList()), ResponseField.forString("address2", "address2", null, false, Collections.emptyList()), ResponseField.forString("city", "city", null, false, Collections.emptyList()), ResponseField.forString("state", "state", null, false, Collections.emptyList()), ResponseField.forString("postalCode", "postalCode", null, false, Collections.emptyList()), ResponseField.forString("country", "country", null, false, Collections.emptyList())};
    /**
     * Cached result of hashCode(); it only counts once $hashCodeMemoized is true, since 0 can be a
     * real hash.
     */
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;
    /**
     * Cached result of toString(); null means the text has not been built yet.
     */
    private transient volatile String $toString;
    final String __typename;
    final String address1;
    final String address2;
    final String city;
    final String country;
    final String postalCode;
    final String state;

    public static final class Mapper implements ResponseFieldMapper<AddressFragment> {
        public AddressFragment map(ResponseReader responseReader) {
            // Reads indices 0 to 6 in order, so the values land in __typename, address1, address2,
            // city, state, postalCode and country. Reordering either this call or the array would
            // silently swap fields.
            return new AddressFragment(responseReader.readString(AddressFragment.$responseFields[0]), responseReader.readString(AddressFragment.$responseFields[1]), responseReader.readString(AddressFragment.$responseFields[2]), responseReader.readString(AddressFragment.$responseFields[3]), responseReader.readString(AddressFragment.$responseFields[4]), responseReader.readString(AddressFragment.$responseFields[5]), responseReader.readString(AddressFragment.$responseFields[6]));
        }
    }

    public AddressFragment(String __typename, String address1, String address2, String city, String state, String postalCode, String country) {
        // A null value read from the response stops construction here. Without these checks the
        // failure would surface later in equals or hashCode, which dereference every field
        // unguarded.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.address1 = Utils.checkNotNull(address1, "address1 == null");
        this.address2 = Utils.checkNotNull(address2, "address2 == null");
        this.city = Utils.checkNotNull(city, "city == null");
        this.state = Utils.checkNotNull(state, "state == null");
        this.postalCode = Utils.checkNotNull(postalCode, "postalCode == null");
        this.country = Utils.checkNotNull(country, "country == null");
    }

    public String __typename() {
        return this.__typename;
    }

    public String address1() {
        return this.address1;
    }

    public String address2() {
        return this.address2;
    }

    public String city() {
        return this.city;
    }

    public String state() {
        return this.state;
    }

    public String postalCode() {
        return this.postalCode;
    }

    public String country() {
        return this.country;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            // Writes in the same index order the Mapper reads, so mapping the written output back
            // yields an equal fragment.
            public void marshal(ResponseWriter writer) {
                writer.writeString(AddressFragment.$responseFields[0], AddressFragment.this.__typename);
                writer.writeString(AddressFragment.$responseFields[1], AddressFragment.this.address1);
                writer.writeString(AddressFragment.$responseFields[2], AddressFragment.this.address2);
                writer.writeString(AddressFragment.$responseFields[3], AddressFragment.this.city);
                writer.writeString(AddressFragment.$responseFields[4], AddressFragment.this.state);
                writer.writeString(AddressFragment.$responseFields[5], AddressFragment.this.postalCode);
                writer.writeString(AddressFragment.$responseFields[6], AddressFragment.this.country);
            }
        };
    }

    public String toString() {
        // The text is built on the first call only. If two threads race, both build identical text
        // from the final fields, so either write leaves the same value.
        if (this.$toString == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("AddressFragment{__typename=");
            sb.append(this.__typename);
            sb.append(", address1=");
            sb.append(this.address1);
            sb.append(", address2=");
            sb.append(this.address2);
            sb.append(", city=");
            sb.append(this.city);
            sb.append(", state=");
            sb.append(this.state);
            sb.append(", postalCode=");
            sb.append(this.postalCode);
            sb.append(", country=");
            sb.append(this.country);
            sb.append("}");
            this.$toString = sb.toString();
        }
        return this.$toString;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AddressFragment) {
            AddressFragment that = (AddressFragment) o;
            // Compares all seven strings with equals, and any mismatch gives false. No null guards
            // are needed because the constructor never lets a field be null.
            if (!this.__typename.equals(that.__typename) || !this.address1.equals(that.address1) || !this.address2.equals(that.address2) || !this.city.equals(that.city) || !this.state.equals(that.state) || !this.postalCode.equals(that.postalCode) || !this.country.equals(that.country)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The flag, not $hashCode itself, marks the cache as filled, because a computed hash can
        // legitimately be 0.
        if (!this.$hashCodeMemoized) {
            // Starts from __typename's hash XOR 1000003. Each later step multiplies the running
            // value by 1000003 and XORs in the next field's hash, and int overflow simply wraps.
            // For example, a __typename hash of 1 gives 1 ^ 1000003 = 1000002 before the first
            // multiply.
            this.$hashCode = ((((((((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.address1.hashCode()) * 1000003) ^ this.address2.hashCode()) * 1000003) ^ this.city.hashCode()) * 1000003) ^ this.state.hashCode()) * 1000003) ^ this.postalCode.hashCode()) * 1000003) ^ this.country.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }
}
