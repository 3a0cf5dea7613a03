/*
 * Carries an account-settings update as a GraphQL input object with ten optional fields. Each
 * field is held as an Apollo Input, so "not set", "set to null" and "set to a value" stay
 * distinct. Callers fill a Builder, and build() hands its Inputs to the package-private
 * constructor. When the object is serialized, marshaller() writes only the defined fields: two
 * panel IDs as the ID custom scalar, six flags as booleans and two day counts as ints. Instances
 * never change after construction, so hashCode computes its result once and caches it in two
 * volatile fields.
 */
package com.obbevo.graphql.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class AccountSettingsInput implements InputType {
    /**
     * Each field's defined flag decides whether the marshaller emits its key. The value may still
     * be null while defined.
     */
    private final Input<String> defaultBackPanelId;

    private final Input<String> defaultHorizontalBackPanelId;

    private final Input<Boolean> receivesNotificationEmails;

    private final Input<Boolean> receivesPromoEmails;

    private final Input<Boolean> receivesReceiptEmails;

    private final Input<Boolean> receivesReminderEmails;

    private final Input<Boolean> receivesMarketingSms;

    private final Input<Boolean> printRecipientCompany;

    private final Input<Integer> remindersAdvanceNoticeDays;

    private final Input<Integer> remindersAdvanceNoticeDaysInternational;

    /**
     * Cache for hashCode. Transient keeps it out of Java serialization, and volatile lets a thread
     * that sees $hashCodeMemoized as true also see the stored hash.
     */
    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;

    /**
     * Package-private, so instances come from Builder, which never passes a null Input. A null
     * here would fail later in marshal, hashCode or equals, since they dereference every field
     * without checks.
     */
    AccountSettingsInput(Input<String> defaultBackPanelId, Input<String> defaultHorizontalBackPanelId, Input<Boolean> receivesNotificationEmails, Input<Boolean> receivesPromoEmails, Input<Boolean> receivesReceiptEmails, Input<Boolean> receivesReminderEmails, Input<Boolean> receivesMarketingSms, Input<Boolean> printRecipientCompany, Input<Integer> remindersAdvanceNoticeDays, Input<Integer> remindersAdvanceNoticeDaysInternational) {
        this.defaultBackPanelId = defaultBackPanelId;
        this.defaultHorizontalBackPanelId = defaultHorizontalBackPanelId;
        this.receivesNotificationEmails = receivesNotificationEmails;
        this.receivesPromoEmails = receivesPromoEmails;
        this.receivesReceiptEmails = receivesReceiptEmails;
        this.receivesReminderEmails = receivesReminderEmails;
        this.receivesMarketingSms = receivesMarketingSms;
        this.printRecipientCompany = printRecipientCompany;
        this.remindersAdvanceNoticeDays = remindersAdvanceNoticeDays;
        this.remindersAdvanceNoticeDaysInternational = remindersAdvanceNoticeDaysInternational;
    }

    /**
     * Each getter unwraps its Input, so it returns null both when the field was never set and when
     * it was set to null. The two cases cannot be told apart through these getters.
     */
    public String defaultBackPanelId() {
        return this.defaultBackPanelId.value;
    }

    public String defaultHorizontalBackPanelId() {
        return this.defaultHorizontalBackPanelId.value;
    }

    public Boolean receivesNotificationEmails() {
        return this.receivesNotificationEmails.value;
    }

    public Boolean receivesPromoEmails() {
        return this.receivesPromoEmails.value;
    }

    public Boolean receivesReceiptEmails() {
        return this.receivesReceiptEmails.value;
    }

    public Boolean receivesReminderEmails() {
        return this.receivesReminderEmails.value;
    }

    public Boolean receivesMarketingSms() {
        return this.receivesMarketingSms.value;
    }

    public Boolean printRecipientCompany() {
        return this.printRecipientCompany.value;
    }

    public Integer remindersAdvanceNoticeDays() {
        return this.remindersAdvanceNoticeDays.value;
    }

    public Integer remindersAdvanceNoticeDaysInternational() {
        return this.remindersAdvanceNoticeDaysInternational.value;
    }

    /**
     * Starts a Builder with every field absent, so only fields set on it will be marshalled.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns a new marshaller that reads this instance's fields when marshal runs. The fields are
     * final, so marshalling twice writes the same keys and values.
     */
    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // Skipping an undefined field leaves its key out of the payload entirely, which
                // differs from a defined null written as an explicit null. For example,
                // builder().receivesPromoEmails(false).build() writes only
                // receivesPromoEmails=false.
                if (AccountSettingsInput.this.defaultBackPanelId.defined) {
                    // Panel IDs are written through the ID custom scalar rather than as plain
                    // strings, and a defined null passes null through.
                    writer.writeCustom("defaultBackPanelId", CustomType.ID, AccountSettingsInput.this.defaultBackPanelId.value != null ? AccountSettingsInput.this.defaultBackPanelId.value : null);
                }
                if (AccountSettingsInput.this.defaultHorizontalBackPanelId.defined) {
                    writer.writeCustom("defaultHorizontalBackPanelId", CustomType.ID, AccountSettingsInput.this.defaultHorizontalBackPanelId.value != null ? AccountSettingsInput.this.defaultHorizontalBackPanelId.value : null);
                }
                // Flags pass the boxed value, so a defined null reaches the writer as null, not
                // false.
                if (AccountSettingsInput.this.receivesNotificationEmails.defined) {
                    writer.writeBoolean("receivesNotificationEmails", AccountSettingsInput.this.receivesNotificationEmails.value);
                }
                if (AccountSettingsInput.this.receivesPromoEmails.defined) {
                    writer.writeBoolean("receivesPromoEmails", AccountSettingsInput.this.receivesPromoEmails.value);
                }
                if (AccountSettingsInput.this.receivesReceiptEmails.defined) {
                    writer.writeBoolean("receivesReceiptEmails", AccountSettingsInput.this.receivesReceiptEmails.value);
                }
                if (AccountSettingsInput.this.receivesReminderEmails.defined) {
                    writer.writeBoolean("receivesReminderEmails", AccountSettingsInput.this.receivesReminderEmails.value);
                }
                if (AccountSettingsInput.this.receivesMarketingSms.defined) {
                    writer.writeBoolean("receivesMarketingSms", AccountSettingsInput.this.receivesMarketingSms.value);
                }
                if (AccountSettingsInput.this.printRecipientCompany.defined) {
                    writer.writeBoolean("printRecipientCompany", AccountSettingsInput.this.printRecipientCompany.value);
                }
                // Day counts go out as ints in the same way. No range is enforced here, so zero or
                // negative values are written unchanged.
                if (AccountSettingsInput.this.remindersAdvanceNoticeDays.defined) {
                    writer.writeInt("remindersAdvanceNoticeDays", AccountSettingsInput.this.remindersAdvanceNoticeDays.value);
                }
                if (AccountSettingsInput.this.remindersAdvanceNoticeDaysInternational.defined) {
                    writer.writeInt("remindersAdvanceNoticeDaysInternational", AccountSettingsInput.this.remindersAdvanceNoticeDaysInternational.value);
                }
            }
        };
    }

    /**
     * Combines each field's Input hash in declaration order, multiplying by 1000003 before each
     * XOR. The result is cached because the fields never change.
     */
    @Override
    public int hashCode() {
        // Two threads may both compute the hash before either sets the flag. They get the same
        // value, so the race only costs repeated work.
        if (!$hashCodeMemoized) {
            int h = 1;
            // First step: h = 1 * 1000003 = 1000003, then XOR with the first Input's hash. Later
            // multiplications wrap silently on int overflow, and reordering the pairs changes the
            // result.
            h *= 1000003;
            h ^= this.defaultBackPanelId.hashCode();
            h *= 1000003;
            h ^= this.defaultHorizontalBackPanelId.hashCode();
            h *= 1000003;
            h ^= this.receivesNotificationEmails.hashCode();
            h *= 1000003;
            h ^= this.receivesPromoEmails.hashCode();
            h *= 1000003;
            h ^= this.receivesReceiptEmails.hashCode();
            h *= 1000003;
            h ^= this.receivesReminderEmails.hashCode();
            h *= 1000003;
            h ^= this.receivesMarketingSms.hashCode();
            h *= 1000003;
            h ^= this.printRecipientCompany.hashCode();
            h *= 1000003;
            h ^= this.remindersAdvanceNoticeDays.hashCode();
            h *= 1000003;
            h ^= this.remindersAdvanceNoticeDaysInternational.hashCode();
            // The hash is stored before the flag is raised. Reversing these two lines could let
            // another thread see the flag as true while $hashCode still reads 0.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    /**
     * Equal only to another AccountSettingsInput whose ten Inputs are pairwise equal under
     * Input.equals. These are the same fields that hashCode combines.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) falls through to false.
        if (o instanceof AccountSettingsInput) {
            AccountSettingsInput that = (AccountSettingsInput) o;
            return this.defaultBackPanelId.equals(that.defaultBackPanelId)
                    && this.defaultHorizontalBackPanelId.equals(that.defaultHorizontalBackPanelId)
                    && this.receivesNotificationEmails.equals(that.receivesNotificationEmails)
                    && this.receivesPromoEmails.equals(that.receivesPromoEmails)
                    && this.receivesReceiptEmails.equals(that.receivesReceiptEmails)
                    && this.receivesReminderEmails.equals(that.receivesReminderEmails)
                    && this.receivesMarketingSms.equals(that.receivesMarketingSms)
                    && this.printRecipientCompany.equals(that.printRecipientCompany)
                    && this.remindersAdvanceNoticeDays.equals(that.remindersAdvanceNoticeDays)
                    && this.remindersAdvanceNoticeDaysInternational.equals(that.remindersAdvanceNoticeDaysInternational);
        }
        return false;
    }

    /**
     * Mutable collector for the ten Inputs. Setters reassign its fields rather than change a built
     * object, so later calls never affect instances already built, and one Builder can build
     * several.
     */
    public static final class Builder {
        /**
         * Every field starts absent, so a field never touched on the Builder is omitted from the
         * marshalled input.
         */
        private Input<String> defaultBackPanelId = Input.absent();

        private Input<String> defaultHorizontalBackPanelId = Input.absent();

        private Input<Boolean> receivesNotificationEmails = Input.absent();

        private Input<Boolean> receivesPromoEmails = Input.absent();

        private Input<Boolean> receivesReceiptEmails = Input.absent();

        private Input<Boolean> receivesReminderEmails = Input.absent();

        private Input<Boolean> receivesMarketingSms = Input.absent();

        private Input<Boolean> printRecipientCompany = Input.absent();

        private Input<Integer> remindersAdvanceNoticeDays = Input.absent();

        private Input<Integer> remindersAdvanceNoticeDaysInternational = Input.absent();

        Builder() {
        }

        /**
         * Plain setters wrap the argument with Input.fromNullable, so passing null marks the field
         * defined with a null value and sends an explicit null. Calling a setter again overwrites
         * the earlier choice.
         */
        public Builder defaultBackPanelId(String defaultBackPanelId) {
            this.defaultBackPanelId = Input.fromNullable(defaultBackPanelId);
            return this;
        }

        public Builder defaultHorizontalBackPanelId(String defaultHorizontalBackPanelId) {
            this.defaultHorizontalBackPanelId = Input.fromNullable(defaultHorizontalBackPanelId);
            return this;
        }

        public Builder receivesNotificationEmails(Boolean receivesNotificationEmails) {
            this.receivesNotificationEmails = Input.fromNullable(receivesNotificationEmails);
            return this;
        }

        public Builder receivesPromoEmails(Boolean receivesPromoEmails) {
            this.receivesPromoEmails = Input.fromNullable(receivesPromoEmails);
            return this;
        }

        public Builder receivesReceiptEmails(Boolean receivesReceiptEmails) {
            this.receivesReceiptEmails = Input.fromNullable(receivesReceiptEmails);
            return this;
        }

        public Builder receivesReminderEmails(Boolean receivesReminderEmails) {
            this.receivesReminderEmails = Input.fromNullable(receivesReminderEmails);
            return this;
        }

        public Builder receivesMarketingSms(Boolean receivesMarketingSms) {
            this.receivesMarketingSms = Input.fromNullable(receivesMarketingSms);
            return this;
        }

        public Builder printRecipientCompany(Boolean printRecipientCompany) {
            this.printRecipientCompany = Input.fromNullable(printRecipientCompany);
            return this;
        }

        public Builder remindersAdvanceNoticeDays(Integer remindersAdvanceNoticeDays) {
            this.remindersAdvanceNoticeDays = Input.fromNullable(remindersAdvanceNoticeDays);
            return this;
        }

        public Builder remindersAdvanceNoticeDaysInternational(Integer remindersAdvanceNoticeDaysInternational) {
            this.remindersAdvanceNoticeDaysInternational = Input.fromNullable(remindersAdvanceNoticeDaysInternational);
            return this;
        }

        /**
         * The ...Input setters take a ready-made Input, which lets a caller pass Input.absent() to
         * unset a field again. A null Input reference is rejected by checkNotNull with a message
         * naming the field.
         */
        public Builder defaultBackPanelIdInput(Input<String> defaultBackPanelId) {
            this.defaultBackPanelId = Utils.checkNotNull(defaultBackPanelId, "defaultBackPanelId == null");
            return this;
        }

        public Builder defaultHorizontalBackPanelIdInput(Input<String> defaultHorizontalBackPanelId) {
            this.defaultHorizontalBackPanelId = Utils.checkNotNull(defaultHorizontalBackPanelId, "defaultHorizontalBackPanelId == null");
            return this;
        }

        public Builder receivesNotificationEmailsInput(Input<Boolean> receivesNotificationEmails) {
            this.receivesNotificationEmails = Utils.checkNotNull(receivesNotificationEmails, "receivesNotificationEmails == null");
            return this;
        }

        public Builder receivesPromoEmailsInput(Input<Boolean> receivesPromoEmails) {
            this.receivesPromoEmails = Utils.checkNotNull(receivesPromoEmails, "receivesPromoEmails == null");
            return this;
        }

        public Builder receivesReceiptEmailsInput(Input<Boolean> receivesReceiptEmails) {
            this.receivesReceiptEmails = Utils.checkNotNull(receivesReceiptEmails, "receivesReceiptEmails == null");
            return this;
        }

        public Builder receivesReminderEmailsInput(Input<Boolean> receivesReminderEmails) {
            this.receivesReminderEmails = Utils.checkNotNull(receivesReminderEmails, "receivesReminderEmails == null");
            return this;
        }

        public Builder receivesMarketingSmsInput(Input<Boolean> receivesMarketingSms) {
            this.receivesMarketingSms = Utils.checkNotNull(receivesMarketingSms, "receivesMarketingSms == null");
            return this;
        }

        public Builder printRecipientCompanyInput(Input<Boolean> printRecipientCompany) {
            this.printRecipientCompany = Utils.checkNotNull(printRecipientCompany, "printRecipientCompany == null");
            return this;
        }

        public Builder remindersAdvanceNoticeDaysInput(Input<Integer> remindersAdvanceNoticeDays) {
            this.remindersAdvanceNoticeDays = Utils.checkNotNull(remindersAdvanceNoticeDays, "remindersAdvanceNoticeDays == null");
            return this;
        }

        public Builder remindersAdvanceNoticeDaysInternationalInput(Input<Integer> remindersAdvanceNoticeDaysInternational) {
            this.remindersAdvanceNoticeDaysInternational = Utils.checkNotNull(remindersAdvanceNoticeDaysInternational, "remindersAdvanceNoticeDaysInternational == null");
            return this;
        }

        /**
         * Passes the Builder's current Inputs straight to the constructor. No field is required,
         * so build() on a fresh Builder yields an input that writes no fields.
         */
        public AccountSettingsInput build() {
            return new AccountSettingsInput(defaultBackPanelId, defaultHorizontalBackPanelId, receivesNotificationEmails, receivesPromoEmails, receivesReceiptEmails, receivesReminderEmails, receivesMarketingSms, printRecipientCompany, remindersAdvanceNoticeDays, remindersAdvanceNoticeDaysInternational);
        }
    }
}
