/*
 * Holds the user fields chosen by the fragment definition string and converts them to and from
 * Apollo response readers and writers. Mapper reads each entry of $responseFields in index order
 * and passes the values to the constructor. The constructor rejects nulls for the four required
 * strings. marshaller writes the same fields back by the same indexes. The nested Address wraps an
 * AddressFragment through Address.Fragments, whose mapper reads that fragment from the same reader
 * level as Address's own __typename. Each class caches its toString and hashCode on first use,
 * which relies on its data fields being final.
 */
package com.obbevo.graphql.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.obbevo.graphql.type.CustomType;

import java.util.Collections;

public class UserFragment implements GraphqlFragment {
    /**
     * The text sent to the server for this fragment. The address selection spreads
     * AddressFragment, so any document that uses this fragment must also include the
     * AddressFragment definition.
     */
    public static final String FRAGMENT_DEFINITION = "fragment UserFragment on User {\n  __typename\n  id\n  firstName\n  lastName\n  isAffiliate\n  genealogyId\n  profileImageUrl\n  address {\n    __typename\n    ...AddressFragment\n  }\n}";

    /**
     * Field descriptors addressed by position 0 to 7 in both the marshaller and Mapper, so
     * inserting or reordering an entry shifts every later index and misreads fields. The fourth
     * argument is the optional flag: only profileImageUrl and address are true, and they are the
     * only constructor parameters not checked for null. id and profileImageUrl go through whatever
     * adapters are registered for CustomType.ID and CustomType.URL.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("firstName", "firstName", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("lastName", "lastName", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("isAffiliate", "isAffiliate", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("genealogyId", "genealogyId", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("profileImageUrl", "profileImageUrl", null, true, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("address", "address", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String firstName;

    final String lastName;

    final boolean isAffiliate;

    final int genealogyId;

    /**
     * Typed as Object because the URL scalar comes back through a custom type adapter, so its
     * runtime class depends on that adapter; it may be null.
     */
    final Object profileImageUrl;

    final Address address;

    /**
     * Holds the string built by the first toString call. It is volatile so other threads see the
     * finished string. A race only rebuilds the same text, since every field it reads is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode is written, so under volatile ordering a thread that sees true also
     * sees the stored hash. Until then a zero in $hashCode means nothing.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename, id, firstName or lastName with the named message. profileImageUrl
     * and address may be null and are stored as given.
     */
    public UserFragment(String __typename, String id, String firstName, String lastName, boolean isAffiliate, int genealogyId, Object profileImageUrl, Address address) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.firstName = Utils.checkNotNull(firstName, "firstName == null");
        this.lastName = Utils.checkNotNull(lastName, "lastName == null");
        this.isAffiliate = isAffiliate;
        this.genealogyId = genealogyId;
        this.profileImageUrl = profileImageUrl;
        this.address = address;
    }

    public String __typename() {
        return this.__typename;
    }

    public String id() {
        return this.id;
    }

    public String firstName() {
        return this.firstName;
    }

    public String lastName() {
        return this.lastName;
    }

    public boolean isAffiliate() {
        return this.isAffiliate;
    }

    public int genealogyId() {
        return this.genealogyId;
    }

    public Object profileImageUrl() {
        return this.profileImageUrl;
    }

    public Address address() {
        return this.address;
    }

    /**
     * Returns a fresh writer callback on each call. It writes the fields in descriptor order and
     * sends id and profileImageUrl through the custom-type path. When address is absent it passes
     * a null marshaller, so the writer records a null object.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                writer.writeString($responseFields[2], firstName);
                writer.writeString($responseFields[3], lastName);
                writer.writeBoolean($responseFields[4], isAffiliate);
                writer.writeInt($responseFields[5], genealogyId);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], profileImageUrl);
                writer.writeObject($responseFields[7], address != null ? address.marshaller() : null);
            }
        };
    }

    @Override
    public String toString() {
        // The first call does the concatenation; later calls return the same String instance.
        if ($toString == null) {
            $toString = "UserFragment{"
                + "__typename=" + __typename + ", "
                + "id=" + id + ", "
                + "firstName=" + firstName + ", "
                + "lastName=" + lastName + ", "
                + "isAffiliate=" + isAffiliate + ", "
                + "genealogyId=" + genealogyId + ", "
                + "profileImageUrl=" + profileImageUrl + ", "
                + "address=" + address
                + "}";
        }
        return $toString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserFragment) {
            UserFragment that = (UserFragment) o;
            // Compares every field. The two nullable ones are null-checked first, so two instances
            // that both lack an address or image URL compare equal.
            return this.__typename.equals(that.__typename)
              && this.id.equals(that.id)
              && this.firstName.equals(that.firstName)
              && this.lastName.equals(that.lastName)
              && this.isAffiliate == that.isAffiliate
              && this.genealogyId == that.genealogyId
              && ((this.profileImageUrl == null) ? (that.profileImageUrl == null) : this.profileImageUrl.equals(that.profileImageUrl))
              && ((this.address == null) ? (that.address == null) : this.address.equals(that.address));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            // Starts at 1 * 1000003, then for each field multiplies by 1000003 and XORs in that
            // field's hash, letting int overflow wrap. The boolean adds Boolean.hashCode (1231 for
            // true, 1237 for false), genealogyId adds its own value, and a null optional field
            // adds 0.
            int h = 1 * 1000003;
            h = h ^ __typename.hashCode();
            h = h * 1000003;
            h = h ^ id.hashCode();
            h = h * 1000003;
            h = h ^ firstName.hashCode();
            h = h * 1000003;
            h = h ^ lastName.hashCode();
            h = h * 1000003;
            h = h ^ Boolean.valueOf(isAffiliate).hashCode();
            h = h * 1000003;
            h = h ^ genealogyId;
            h = h * 1000003;
            h = h ^ ((profileImageUrl == null) ? 0 : profileImageUrl.hashCode());
            h = h * 1000003;
            h = h ^ ((address == null) ? 0 : address.hashCode());
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    /**
     * Address object nested under the user. Its only own field is __typename; the rest of its data
     * arrives through fragments.
     */
    public static class Address {
        /**
         * Lists only __typename because Fragments.Mapper reads the spread fragment's fields, not
         * this array.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required, so an Address always carries its AddressFragment.
         */
        public Address(String __typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Writes the fragment's fields into the same writer right after __typename, so
                    // they land at the same object level, not as a nested object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Address{"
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
            if (o instanceof UserFragment.Address) {
                UserFragment.Address that = (UserFragment.Address) o;
                return this.__typename.equals(that.__typename)
                  && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Computed as (1000003 XOR __typename hash) times 1000003, then XOR fragments
                // hash, with all arithmetic wrapping on overflow.
                int h = 1 * 1000003;
                h = h ^ __typename.hashCode();
                h = h * 1000003;
                h = h ^ fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Builds an Address from one object level. It reads __typename, then hands the same reader
         * to the fragments mapper, which reads the AddressFragment fields from that same level.
         */
        public static final class Mapper implements ResponseFieldMapper<UserFragment.Address> {
            /**
             * Created once per Mapper and reused for every map call.
             */
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public UserFragment.Address map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final Fragments fragments = fragmentsFieldMapper.map(reader);
                return new UserFragment.Address(__typename, fragments);
            }
        }

        /**
         * Holder for the AddressFragment spread into the address selection. The constructor
         * requires it, so a Fragments always has one.
         */
        public static class Fragments {
            final AddressFragment addressFragment;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(AddressFragment addressFragment) {
                this.addressFragment = Utils.checkNotNull(addressFragment, "addressFragment == null");
            }

            public AddressFragment addressFragment() {
                return this.addressFragment;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        writer.writeFragment(addressFragment.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                        + "addressFragment=" + addressFragment
                        + "}";
                }
                return $toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                // Equality depends only on the wrapped AddressFragment's own equals.
                if (o instanceof UserFragment.Address.Fragments) {
                    UserFragment.Address.Fragments that = (UserFragment.Address.Fragments) o;
                    return this.addressFragment.equals(that.addressFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1 * 1000003;
                    h = h ^ addressFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                /**
                 * Fragment descriptor keyed on __typename with no conditions. readFragment reads
                 * the fragment through it at the current object level.
                 */
                static final ResponseField[] $responseFields = {
                    ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
                };

                final AddressFragment.Mapper addressFragmentFieldMapper = new AddressFragment.Mapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // The ObjectReader delegates to AddressFragment.Mapper with the reader it is
                    // given. The Fragments constructor rejects a null result.
                    final AddressFragment addressFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AddressFragment>() {
                        @Override
                        public AddressFragment read(ResponseReader reader) {
                            return addressFragmentFieldMapper.map(reader);
                        }
                    });
                    return new Fragments(addressFragment);
                }
            }
        }
    }

    public static final class Mapper implements ResponseFieldMapper<UserFragment> {
        /**
         * Reused for every address read by this Mapper.
         */
        final Address.Mapper addressFieldMapper = new Address.Mapper();

        @Override
        public UserFragment map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String firstName = reader.readString($responseFields[2]);
            final String lastName = reader.readString($responseFields[3]);
            final boolean isAffiliate = reader.readBoolean($responseFields[4]);
            final int genealogyId = reader.readInt($responseFields[5]);
            // profileImageUrl keeps whatever type the URL adapter returns, which is why it is
            // typed as Object.
            final Object profileImageUrl = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
            // readObject yields the Address built by addressFieldMapper, or null, which the
            // constructor accepts for this optional field.
            final Address address = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Address>() {
                @Override
                public Address read(ResponseReader reader) {
                    return addressFieldMapper.map(reader);
                }
            });
            return new UserFragment(__typename, id, firstName, lastName, isAffiliate, genealogyId, profileImageUrl, address);
        }
    }
}
