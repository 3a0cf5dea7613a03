/*
 * Maps the account part of a GraphQL response into an immutable tree of value objects and back
 * again, using the Apollo response reader and writer APIs. AccountFragment.Mapper reads each
 * selected field by its position in the shared $responseFields table. It hands nested objects to
 * the Mapper of ShippingAddress, Sponsor, Points, Expense, SocialSharing and StripeSource, then
 * passes everything to the constructor, which rejects nulls in required fields. Each value class
 * offers marshaller(), which writes the same fields in the same order back through a
 * ResponseWriter. StripeSource is polymorphic: its Mapper yields AsCreditCard when the object
 * matches the CreditCard type condition and AsStripeSource otherwise. Every value class builds its
 * toString and hashCode lazily and caches them in volatile transient fields.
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

import java.util.Arrays;
import java.util.Collections;

/**
 * Immutable result of the AccountFragment selection. Instances come from Mapper.map on a
 * ResponseReader or from direct construction, and marshaller() turns them back into response data
 * with the same keys.
 */
public class AccountFragment implements GraphqlFragment {

    /**
     * GraphQL text of the selection this class models. Its field order, nesting and the alias
     * homePhone: phoneNumber line up with $responseFields and the nested classes, so an edit here
     * needs a matching edit to the tables, fields, Mapper and marshaller.
     */
    public static final String FRAGMENT_DEFINITION = "fragment AccountFragment on Account {\n  __typename\n  id\n  username\n  firstName\n  lastName\n  email\n  genealogyId\n  isAffiliate\n  homePhone: phoneNumber\n  promptingProLoginUrl\n  token\n  shippingAddress {\n    __typename\n    ...AddressFragment\n  }\n  sponsor {\n    __typename\n    id\n    genealogyId\n  }\n  points {\n    __typename\n    amount\n  }\n  expense {\n    __typename\n    amount\n  }\n  socialSharing {\n    __typename\n    welcomeMessage\n    shareLink\n  }\n  stripeSource {\n    __typename\n    ... on CreditCard {\n      brand\n      last4\n      expMonth\n      expYear\n    }\n  }\n  affiliateUrl\n}";

    /**
     * Field descriptors indexed 0 to 17, in selection order. Mapper.map and marshaller() reach
     * entries only by these indices, so inserting or reordering an entry shifts every later index
     * in both methods. The fourth argument is the optional flag: only shippingAddress (11),
     * sponsor (12) and stripeSource (16) are true, and these are the only references the
     * constructor lets be null.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("username", "username", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("firstName", "firstName", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("lastName", "lastName", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("email", "email", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("genealogyId", "genealogyId", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("isAffiliate", "isAffiliate", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("homePhone", "phoneNumber", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("promptingProLoginUrl", "promptingProLoginUrl", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("token", "token", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("shippingAddress", "shippingAddress", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("sponsor", "sponsor", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("points", "points", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("expense", "expense", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("socialSharing", "socialSharing", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("stripeSource", "stripeSource", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("affiliateUrl", "affiliateUrl", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String username;

    final String firstName;

    final String lastName;

    final String email;

    final int genealogyId;

    final boolean isAffiliate;

    /**
     * Filled from the server field phoneNumber, which reaches the response under the alias key
     * homePhone (entry 8 has response name homePhone and field name phoneNumber).
     */
    final String homePhone;

    /**
     * Typed Object because entry 9 is a CustomType.URL custom scalar, so its runtime class depends
     * on how that custom type is mapped; equals and hashCode rely on that class's own equals and
     * hashCode.
     */
    final Object promptingProLoginUrl;

    /**
     * Declared as a CustomType.ID custom scalar in entry 10 but held as a String, the same as id.
     */
    final String token;

    /**
     * Optional per entry 11; null when the response carries no shipping address, and every method
     * below checks for that.
     */
    final ShippingAddress shippingAddress;

    final Sponsor sponsor;

    final Points points;

    final Expense expense;

    final SocialSharing socialSharing;

    /**
     * Optional per entry 16; holds either an AsCreditCard or an AsStripeSource, depending on the
     * __typename seen when mapping.
     */
    final StripeSource stripeSource;

    final Object affiliateUrl;

    /**
     * Lazily built toString text. It is transient so serialization skips it, and volatile so a
     * string built on one thread is visible to others.
     */
    private transient volatile String $toString;

    /**
     * Cached hash value, meaningful only once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    /**
     * Separate flag so that a computed hash of 0 still counts as cached, instead of being
     * recomputed on every call.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Required references go through Utils.checkNotNull, which fails with the given message on
     * null. Mapper.map therefore cannot build an instance whose required field came back null.
     * genealogyId and isAffiliate are primitives and get no check.
     */
    public AccountFragment(String __typename, String id, String username,
                           String firstName, String lastName, String email, int genealogyId,
                           boolean isAffiliate, String homePhone, Object promptingProLoginUrl,
                           String token, ShippingAddress shippingAddress, Sponsor sponsor,
                           Points points, Expense expense, SocialSharing socialSharing,
                           StripeSource stripeSource, Object affiliateUrl) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.username = Utils.checkNotNull(username, "username == null");
        this.firstName = Utils.checkNotNull(firstName, "firstName == null");
        this.lastName = Utils.checkNotNull(lastName, "lastName == null");
        this.email = Utils.checkNotNull(email, "email == null");
        this.genealogyId = genealogyId;
        this.isAffiliate = isAffiliate;
        this.homePhone = Utils.checkNotNull(homePhone, "homePhone == null");
        this.promptingProLoginUrl = Utils.checkNotNull(promptingProLoginUrl, "promptingProLoginUrl == null");
        this.token = Utils.checkNotNull(token, "token == null");
        // Assigned without a null check because shippingAddress is optional; sponsor and
        // stripeSource below follow the same rule.
        this.shippingAddress = shippingAddress;
        this.sponsor = sponsor;
        // Required nested objects are checked so that marshaller, equals and hashCode can
        // dereference them without a null test.
        this.points = Utils.checkNotNull(points, "points == null");
        this.expense = Utils.checkNotNull(expense, "expense == null");
        this.socialSharing = Utils.checkNotNull(socialSharing, "socialSharing == null");
        this.stripeSource = stripeSource;
        this.affiliateUrl = Utils.checkNotNull(affiliateUrl, "affiliateUrl == null");
    }

    public String __typename() {
        return this.__typename;
    }

    public String id() {
        return this.id;
    }

    public String username() {
        return this.username;
    }

    public String firstName() {
        return this.firstName;
    }

    public String lastName() {
        return this.lastName;
    }

    public String email() {
        return this.email;
    }

    public int genealogyId() {
        return this.genealogyId;
    }

    public boolean isAffiliate() {
        return this.isAffiliate;
    }

    public String homePhone() {
        return this.homePhone;
    }

    public Object promptingProLoginUrl() {
        return this.promptingProLoginUrl;
    }

    public String token() {
        return this.token;
    }

    public ShippingAddress shippingAddress() {
        return this.shippingAddress;
    }

    public Sponsor sponsor() {
        return this.sponsor;
    }

    public Points points() {
        return this.points;
    }

    public Expense expense() {
        return this.expense;
    }

    public SocialSharing socialSharing() {
        return this.socialSharing;
    }

    public StripeSource stripeSource() {
        return this.stripeSource;
    }

    public Object affiliateUrl() {
        return this.affiliateUrl;
    }

    /**
     * Each call returns a fresh marshaller bound to this instance. marshal writes all 18 fields in
     * index order, mirroring the order in which Mapper.map reads them.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // The cast holds only because entries 1, 9, 10 and 17 are built with
                // forCustomType. Changing one of those entries to another factory makes this cast
                // fail at runtime.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                writer.writeString($responseFields[2], username);
                writer.writeString($responseFields[3], firstName);
                writer.writeString($responseFields[4], lastName);
                writer.writeString($responseFields[5], email);
                writer.writeInt($responseFields[6], genealogyId);
                writer.writeBoolean($responseFields[7], isAffiliate);
                writer.writeString($responseFields[8], homePhone);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], promptingProLoginUrl);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], token);
                // An absent optional object is written as a null marshaller, so the key is still
                // emitted with a null value rather than dropped.
                writer.writeObject($responseFields[11], shippingAddress != null ? shippingAddress.marshaller() : null);
                writer.writeObject($responseFields[12], sponsor != null ? sponsor.marshaller() : null);
                // No null test here: the constructor guaranteed points, expense and socialSharing
                // are non-null.
                writer.writeObject($responseFields[13], points.marshaller());
                writer.writeObject($responseFields[14], expense.marshaller());
                writer.writeObject($responseFields[15], socialSharing.marshaller());
                // StripeSource.marshaller() dispatches to the implementing class, so an
                // AsCreditCard writes its card fields and an AsStripeSource writes only
                // __typename.
                writer.writeObject($responseFields[16], stripeSource != null ? stripeSource.marshaller() : null);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[17], affiliateUrl);
            }
        };
    }

    /**
     * Builds the text once and reuses it. This is consistent because every field it reads is
     * final.
     */
    @Override
    public String toString() {
        // Two threads may both see null and build the string concurrently; both produce the same
        // content, so whichever write lands last is equivalent.
        if ($toString == null) {
            $toString = "AccountFragment{"
                    + "__typename=" + __typename + ", "
                    + "id=" + id + ", "
                    + "username=" + username + ", "
                    + "firstName=" + firstName + ", "
                    + "lastName=" + lastName + ", "
                    + "email=" + email + ", "
                    + "genealogyId=" + genealogyId + ", "
                    + "isAffiliate=" + isAffiliate + ", "
                    + "homePhone=" + homePhone + ", "
                    + "promptingProLoginUrl=" + promptingProLoginUrl + ", "
                    + "token=" + token + ", "
                    + "shippingAddress=" + shippingAddress + ", "
                    + "sponsor=" + sponsor + ", "
                    + "points=" + points + ", "
                    + "expense=" + expense + ", "
                    + "socialSharing=" + socialSharing + ", "
                    + "stripeSource=" + stripeSource + ", "
                    + "affiliateUrl=" + affiliateUrl + "}";
        }
        return $toString;
    }

    /**
     * Value equality over all 18 fields. It must compare the same fields hashCode folds in, or
     * equal instances could hash differently.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AccountFragment) {
            AccountFragment that = (AccountFragment) o;
            // Required references call equals directly because the constructor rejected null. The
            // three optional fields treat two nulls as equal and a null against a non-null as
            // unequal. The && chain stops at the first differing field.
            return this.__typename.equals(that.__typename)
                    && this.id.equals(that.id)
                    && this.username.equals(that.username)
                    && this.firstName.equals(that.firstName)
                    && this.lastName.equals(that.lastName)
                    && this.email.equals(that.email)
                    && this.genealogyId == that.genealogyId
                    && this.isAffiliate == that.isAffiliate
                    && this.homePhone.equals(that.homePhone)
                    && this.promptingProLoginUrl.equals(that.promptingProLoginUrl)
                    && this.token.equals(that.token)
                    && (this.shippingAddress == null ? that.shippingAddress == null : this.shippingAddress.equals(that.shippingAddress))
                    && (this.sponsor == null ? that.sponsor == null : this.sponsor.equals(that.sponsor))
                    && this.points.equals(that.points)
                    && this.expense.equals(that.expense)
                    && this.socialSharing.equals(that.socialSharing)
                    && (this.stripeSource == null ? that.stripeSource == null : this.stripeSource.equals(that.stripeSource))
                    && this.affiliateUrl.equals(that.affiliateUrl);
        }
        return false;
    }

    /**
     * Computed once and then served from $hashCode. It starts at 1 and, for each field in
     * declaration order, multiplies by 1000003 and then XORs in that field's hash, with int
     * overflow wrapping silently. Reordering the steps changes the values, but they still agree
     * with equals as long as the same fields are used.
     */
    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= __typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= username.hashCode();
            h *= 1000003;
            h ^= firstName.hashCode();
            h *= 1000003;
            h ^= lastName.hashCode();
            h *= 1000003;
            h ^= email.hashCode();
            h *= 1000003;
            // An int is folded in as its own value, which equals Integer.hashCode of it.
            h ^= genealogyId;
            h *= 1000003;
            // Boolean.hashCode yields 1231 for true and 1237 for false.
            h ^= Boolean.valueOf(isAffiliate).hashCode();
            h *= 1000003;
            h ^= homePhone.hashCode();
            h *= 1000003;
            h ^= promptingProLoginUrl.hashCode();
            h *= 1000003;
            h ^= token.hashCode();
            h *= 1000003;
            // A missing optional object contributes 0, matching equals, which treats two nulls as
            // equal.
            h ^= (shippingAddress == null) ? 0 : shippingAddress.hashCode();
            h *= 1000003;
            h ^= (sponsor == null) ? 0 : sponsor.hashCode();
            h *= 1000003;
            h ^= points.hashCode();
            h *= 1000003;
            h ^= expense.hashCode();
            h *= 1000003;
            h ^= socialSharing.hashCode();
            h *= 1000003;
            h ^= (stripeSource == null) ? 0 : stripeSource.hashCode();
            h *= 1000003;
            h ^= affiliateUrl.hashCode();
            // The hash is stored before the volatile flag is set. A thread that reads the flag as
            // true is then guaranteed to see the stored hash. Swapping these two lines would let
            // another thread return a stale 0.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    /**
     * Shipping address object: its own __typename plus the AddressFragment spread, both read from
     * the same response object.
     */
    public static class ShippingAddress {
        /**
         * Mapper and marshaller read and write entry 0 for __typename.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        private final AccountFragment.ShippingAddress.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required. A ShippingAddress exists only if the AddressFragment was
         * also mapped.
         */
        public ShippingAddress(String __typename, AccountFragment.ShippingAddress.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public AccountFragment.ShippingAddress.Fragments fragments() {
            return this.fragments;
        }

        /**
         * marshal writes __typename and then runs the fragments marshaller on the same writer. The
         * AddressFragment fields are therefore written into this same object, not under a nested
         * key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ShippingAddress.$responseFields[0], ShippingAddress.this.__typename);
                    ShippingAddress.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "ShippingAddress{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AccountFragment.ShippingAddress) {
                AccountFragment.ShippingAddress that = (AccountFragment.ShippingAddress) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one Fragments.Mapper, created with this Mapper and reused by every map call.
         */
        public static final class Mapper implements ResponseFieldMapper<ShippingAddress> {
            final ShippingAddress.Fragments.Mapper fragmentsFieldMapper = new ShippingAddress.Fragments.Mapper();

            @Override
            public ShippingAddress map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Passing the same reader, not a nested one, means the AddressFragment fields are
                // read from the current object, matching the flat spread in the definition.
                final ShippingAddress.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new ShippingAddress(__typename, fragments);
            }
        }

        /**
         * Holder for the fragment spreads of the shipping address; the only spread is
         * AddressFragment, which is required.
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

            /**
             * writeFragment merges the AddressFragment output into the object currently being
             * written, the counterpart of readFragment in Fragments.Mapper.
             */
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
                            + "addressFragment=" + addressFragment + "}";
                }
                return $toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof AccountFragment.ShippingAddress.Fragments) {
                    AccountFragment.ShippingAddress.Fragments that = (AccountFragment.ShippingAddress.Fragments) o;
                    return this.addressFragment.equals(that.addressFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Same fold as AccountFragment.hashCode, over the one field.
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= addressFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            /**
             * Reads the AddressFragment spread from the current object.
             */
            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                /**
                 * Built with an empty condition list, so the fragment is read whatever the
                 * __typename, unlike the CreditCard-conditioned entry in StripeSource.Mapper.
                 */
                static final ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
                };

                final AddressFragment.Mapper addressFragmentFieldMapper = new AddressFragment.Mapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // The ObjectReader is called with the reader for the current object and
                    // delegates to the AddressFragment.Mapper held in this Mapper.
                    final AddressFragment addressFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AddressFragment>() {
                        @Override
                        public AddressFragment read(ResponseReader reader) {
                            return addressFragmentFieldMapper.map(reader);
                        }
                    });
                    // If the fragment read produced null, the Fragments constructor rejects it,
                    // and so does ShippingAddress.
                    return new Fragments(addressFragment);
                }
            }
        }
    }

    /**
     * Optional sponsor object with its own id and genealogyId; it is distinct from the account's
     * fields of the same names.
     */
    public static class Sponsor {
        /**
         * Index 0 is __typename, 1 is the id custom scalar and 2 is genealogyId; marshaller and
         * Mapper use these positions.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("genealogyId", "genealogyId", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final String id;

        final int genealogyId;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * id and __typename are required; genealogyId is a primitive and is stored as given.
         */
        public Sponsor(String __typename, String id, int genealogyId) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.genealogyId = genealogyId;
        }

        public String __typename() {
            return this.__typename;
        }

        public String id() {
            return this.id;
        }

        public int genealogyId() {
            return this.genealogyId;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The cast depends on entry 1 being a forCustomType descriptor.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                    writer.writeInt($responseFields[2], genealogyId);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Sponsor{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "genealogyId=" + genealogyId + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Checks the exact nested type, so a Sponsor never equals another class that happens
            // to share field values.
            if (o instanceof Sponsor) {
                Sponsor that = (Sponsor) o;
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && this.genealogyId == that.genealogyId;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example of the fold: for __typename hash T and genealogyId 7, the result is
            // ((1000003 ^ T) * 1000003) ^ 7 in wrapping int arithmetic.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= genealogyId;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the three entries in index order and builds a Sponsor; a null __typename or id
         * fails in the constructor.
         */
        public static final class Mapper implements ResponseFieldMapper<Sponsor> {
            @Override
            public Sponsor map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final int genealogyId = reader.readInt($responseFields[2]);
                return new Sponsor(__typename, id, genealogyId);
            }
        }
    }

    /**
     * Points total, a __typename plus an int amount. Expense has the same shape but is a separate
     * class.
     */
    public static class Points {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("amount", "amount", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final int amount;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Points(String __typename, int amount) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.amount = amount;
        }

        public String __typename() {
            return this.__typename;
        }

        public int amount() {
            return this.amount;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeInt($responseFields[1], amount);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Points{"
                        + "__typename=" + __typename + ", "
                        + "amount=" + amount + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Because of the instanceof test, a Points and an Expense with the same __typename and
            // amount are never equal.
            if (o instanceof Points) {
                Points that = (Points) o;
                return this.__typename.equals(that.__typename)
                        && this.amount == that.amount;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked fold: with __typename hash T and amount 5, h becomes 1000003, then 1000003 ^
            // T, then (1000003 ^ T) * 1000003 with int wraparound, then that value ^ 5.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= amount;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads __typename and then amount, in the same order marshaller writes them.
         */
        public static final class Mapper implements ResponseFieldMapper<Points> {
            @Override
            public Points map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final int amount = reader.readInt($responseFields[1]);
                return new Points(__typename, amount);
            }
        }
    }

    /**
     * Social sharing object; __typename, welcomeMessage and shareLink are all required strings.
     */
    public static class SocialSharing {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("welcomeMessage", "welcomeMessage", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("shareLink", "shareLink", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final String welcomeMessage;

        final String shareLink;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Any null argument fails here, so a response whose socialSharing lacks welcomeMessage or
         * shareLink cannot be mapped into an AccountFragment.
         */
        public SocialSharing(String __typename, String welcomeMessage, String shareLink) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.welcomeMessage = Utils.checkNotNull(welcomeMessage, "welcomeMessage == null");
            this.shareLink = Utils.checkNotNull(shareLink, "shareLink == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public String welcomeMessage() {
            return this.welcomeMessage;
        }

        public String shareLink() {
            return this.shareLink;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], welcomeMessage);
                    writer.writeString($responseFields[2], shareLink);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "SocialSharing{"
                        + "__typename=" + __typename + ", "
                        + "welcomeMessage=" + welcomeMessage + ", "
                        + "shareLink=" + shareLink + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SocialSharing) {
                SocialSharing that = (SocialSharing) o;
                return this.__typename.equals(that.__typename)
                        && this.welcomeMessage.equals(that.welcomeMessage)
                        && this.shareLink.equals(that.shareLink);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same multiply-then-XOR fold over the three strings, in declaration order.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= welcomeMessage.hashCode();
                h *= 1000003;
                h ^= shareLink.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the three strings in descriptor order and relies on the constructor to reject
         * nulls.
         */
        public static final class Mapper implements ResponseFieldMapper<SocialSharing> {
            @Override
            public SocialSharing map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String welcomeMessage = reader.readString($responseFields[1]);
                final String shareLink = reader.readString($responseFields[2]);
                return new SocialSharing(__typename, welcomeMessage, shareLink);
            }
        }
    }

    /**
     * Expense total, parallel to Points but a separate type, so values of the two never compare
     * equal.
     */
    public static class Expense {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("amount", "amount", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final int amount;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Expense(String __typename, int amount) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.amount = amount;
        }

        public String __typename() {
            return this.__typename;
        }

        public int amount() {
            return this.amount;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeInt($responseFields[1], amount);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Expense{"
                        + "__typename=" + __typename + ", "
                        + "amount=" + amount + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Expense) {
                Expense that = (Expense) o;
                return this.__typename.equals(that.__typename)
                        && this.amount == that.amount;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds __typename and then amount, exactly as Points does; equal-looking Points and
            // Expense values can share a hash while still being unequal under equals.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= amount;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads __typename and then amount from the expense object.
         */
        public static final class Mapper implements ResponseFieldMapper<Expense> {
            @Override
            public Expense map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final int amount = reader.readInt($responseFields[1]);
                return new Expense(__typename, amount);
            }
        }
    }

    /**
     * Common type for the stripeSource object. Code that needs card details tests for
     * AsCreditCard; every other __typename is represented by AsStripeSource.
     */
    public interface StripeSource {
        String __typename();

        ResponseFieldMarshaller marshaller();

        final class Mapper implements ResponseFieldMapper<AccountFragment.StripeSource> {
            /**
             * Entry whose type condition lists only CreditCard, so the conditional read applies
             * only to objects of that __typename.
             */
            static final ResponseField[] $responseFields = {
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"CreditCard"})))
            };

            /**
             * Both candidate mappers are created once with this Mapper and reused on each map
             * call.
             */
            final AccountFragment.AsCreditCard.Mapper asCreditCardFieldMapper = new AccountFragment.AsCreditCard.Mapper();

            final AccountFragment.AsStripeSource.Mapper asStripeSourceFieldMapper = new AccountFragment.AsStripeSource.Mapper();

            /**
             * Tries the CreditCard branch first and falls back to the plain variant. For example,
             * __typename CreditCard yields an AsCreditCard carrying brand, last4, expMonth and
             * expYear, while any other __typename yields an AsStripeSource holding only that
             * __typename.
             */
            @Override
            public AccountFragment.StripeSource map(ResponseReader reader) {
                AccountFragment.AsCreditCard asCreditCard = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountFragment.AsCreditCard>() {
                    @Override
                    public AccountFragment.AsCreditCard read(ResponseReader reader) {
                        return asCreditCardFieldMapper.map(reader);
                    }
                });
                // A null result means the object did not satisfy the CreditCard condition, so no
                // card fields were read.
                if (asCreditCard != null) {
                    return asCreditCard;
                }
                // The fallback reads only __typename from the same object. map therefore returns a
                // non-null StripeSource whenever __typename is present.
                return asStripeSourceFieldMapper.map(reader);
            }
        }
    }

    /**
     * StripeSource variant for objects whose __typename matches CreditCard, carrying the four card
     * fields selected in the definition.
     */
    public static class AsCreditCard implements AccountFragment.StripeSource {
        /**
         * Index 0 is __typename, then brand, last4, expMonth and expYear; Mapper and marshaller
         * rely on these positions.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("brand", "brand", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("last4", "last4", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("expMonth", "expMonth", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("expYear", "expYear", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final String brand;

        final String last4;

        final int expMonth;

        final int expYear;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * brand and last4 must be non-null. expMonth and expYear are stored as given, with no
         * range checks.
         */
        public AsCreditCard(String __typename, String brand, String last4, int expMonth,
                            int expYear) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.brand = Utils.checkNotNull(brand, "brand == null");
            this.last4 = Utils.checkNotNull(last4, "last4 == null");
            this.expMonth = expMonth;
            this.expYear = expYear;
        }

        @Override
        public String __typename() {
            return this.__typename;
        }

        public String brand() {
            return this.brand;
        }

        public String last4() {
            return this.last4;
        }

        public int expMonth() {
            return this.expMonth;
        }

        public int expYear() {
            return this.expYear;
        }

        /**
         * Writes __typename and the card fields into the stripeSource object, mirroring
         * AsCreditCard.Mapper.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], brand);
                    writer.writeString($responseFields[2], last4);
                    writer.writeInt($responseFields[3], expMonth);
                    writer.writeInt($responseFields[4], expYear);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsCreditCard{"
                        + "__typename=" + __typename + ", "
                        + "brand=" + brand + ", "
                        + "last4=" + last4 + ", "
                        + "expMonth=" + expMonth + ", "
                        + "expYear=" + expYear + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Compares only against other AsCreditCard instances, so it is never equal to an
            // AsStripeSource, even with the same __typename.
            if (o instanceof AccountFragment.AsCreditCard) {
                AccountFragment.AsCreditCard that = (AccountFragment.AsCreditCard) o;
                return this.__typename.equals(that.__typename)
                        && this.brand.equals(that.brand)
                        && this.last4.equals(that.last4)
                        && this.expMonth == that.expMonth
                        && this.expYear == that.expYear;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the five fields in declaration order; each month and year value is XORed in as
            // its int value.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= brand.hashCode();
                h *= 1000003;
                h ^= last4.hashCode();
                h *= 1000003;
                h ^= expMonth;
                h *= 1000003;
                h ^= expYear;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the five entries in index order. StripeSource.Mapper calls it only when the
         * CreditCard condition matched.
         */
        public static final class Mapper implements ResponseFieldMapper<AccountFragment.AsCreditCard> {
            @Override
            public AccountFragment.AsCreditCard map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String brand = reader.readString($responseFields[1]);
                final String last4 = reader.readString($responseFields[2]);
                final int expMonth = reader.readInt($responseFields[3]);
                final int expYear = reader.readInt($responseFields[4]);
                return new AccountFragment.AsCreditCard(__typename, brand, last4, expMonth, expYear);
            }
        }
    }

    /**
     * Fallback StripeSource variant for any __typename other than CreditCard; it holds nothing but
     * that __typename.
     */
    public static class AsStripeSource implements AccountFragment.StripeSource {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * __typename is required, so the fallback cannot produce an empty variant.
         */
        public AsStripeSource(String __typename) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        }

        @Override
        public String __typename() {
            return this.__typename;
        }

        /**
         * Writes only __typename, since no other field is selected for non-CreditCard sources.
         */
        @Override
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
                $toString = "AsStripeSource{"
                        + "__typename=" + __typename + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AccountFragment.AsStripeSource) {
                AccountFragment.AsStripeSource that = (AccountFragment.AsStripeSource) o;
                return this.__typename.equals(that.__typename);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked example: for __typename "A", whose String hash is 65, h goes from 1 to
            // 1000003, and 1000003 ^ 65 gives 999938, which is cached and returned.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads __typename only. StripeSource.Mapper calls it after the CreditCard branch returned
         * null.
         */
        public static final class Mapper implements ResponseFieldMapper<AccountFragment.AsStripeSource> {
            @Override
            public AccountFragment.AsStripeSource map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                return new AccountFragment.AsStripeSource(__typename);
            }
        }
    }

    /**
     * Top-level mapper. It creates one mapper per nested object type when it is constructed and
     * reuses them on every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<AccountFragment> {
        final ShippingAddress.Mapper shippingAddressFieldMapper = new ShippingAddress.Mapper();

        final Sponsor.Mapper sponsorFieldMapper = new Sponsor.Mapper();

        final Points.Mapper pointsFieldMapper = new Points.Mapper();

        final Expense.Mapper expenseFieldMapper = new Expense.Mapper();

        final SocialSharing.Mapper socialSharingFieldMapper = new SocialSharing.Mapper();

        final AccountFragment.StripeSource.Mapper stripeSourceFieldMapper = new AccountFragment.StripeSource.Mapper();

        @Override
        public AccountFragment map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // readCustomType returns the type argument inferred from the target, here String for
            // the ID scalar and Object for the URL scalars.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String username = reader.readString($responseFields[2]);
            final String firstName = reader.readString($responseFields[3]);
            final String lastName = reader.readString($responseFields[4]);
            final String email = reader.readString($responseFields[5]);
            final int genealogyId = reader.readInt($responseFields[6]);
            final boolean isAffiliate = reader.readBoolean($responseFields[7]);
            final String homePhone = reader.readString($responseFields[8]);
            final Object promptingProLoginUrl = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
            final String token = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
            // Each nested object is read through an ObjectReader that delegates to the matching
            // nested Mapper. A null optional object ends up as null here and the constructor
            // accepts it; a required one that is null is rejected no later than the constructor.
            final ShippingAddress shippingAddress = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<ShippingAddress>() {
                @Override
                public ShippingAddress read(ResponseReader reader) {
                    return shippingAddressFieldMapper.map(reader);
                }
            });
            final Sponsor sponsor = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<Sponsor>() {
                @Override
                public Sponsor read(ResponseReader reader) {
                    return sponsorFieldMapper.map(reader);
                }
            });
            final Points points = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Points>() {
                @Override
                public Points read(ResponseReader reader) {
                    return pointsFieldMapper.map(reader);
                }
            });
            final Expense expense = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<Expense>() {
                @Override
                public Expense read(ResponseReader reader) {
                    return expenseFieldMapper.map(reader);
                }
            });
            final SocialSharing socialSharing = reader.readObject($responseFields[15], new ResponseReader.ObjectReader<SocialSharing>() {
                @Override
                public SocialSharing read(ResponseReader reader) {
                    return socialSharingFieldMapper.map(reader);
                }
            });
            // Delegates to StripeSource.Mapper, which picks between AsCreditCard and
            // AsStripeSource for a present object.
            final StripeSource stripeSource = reader.readObject($responseFields[16], new ResponseReader.ObjectReader<StripeSource>() {
                @Override
                public StripeSource read(ResponseReader reader) {
                    return stripeSourceFieldMapper.map(reader);
                }
            });
            final Object affiliateUrl = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[17]);
            // Argument order must match the constructor parameters; several are Strings of the
            // same type, so swapping two of them still compiles.
            return new AccountFragment(__typename, id, username, firstName, lastName, email, genealogyId, isAffiliate,
                    homePhone, promptingProLoginUrl, token, shippingAddress, sponsor, points, expense, socialSharing,
                    stripeSource, affiliateUrl);
        }
    }
}
