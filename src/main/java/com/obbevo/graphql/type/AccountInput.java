/*
 * Holds the optional fields of an account input for an Apollo GraphQL operation and writes them
 * into a request through marshaller. Each of the twenty fields is an Input wrapper that records
 * whether the field was set separately from its value. That lets the marshaller leave out unset
 * fields yet send an explicit null for fields set to null. Instances are made by Builder, whose
 * fields all start absent and are filled in by chained setters before build hands them to the
 * package-private constructor. Accessors unwrap the values, while equals and hashCode compare and
 * hash the wrappers themselves, with the hash cached after its first computation.
 */
package com.obbevo.graphql.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * All twenty data fields are final and assigned once by the constructor; nested input objects are
 * held by reference, not copied.
 */
public final class AccountInput implements InputType {
  /**
   * Each field is an Input wrapper: its defined flag decides whether the field is written at all,
   * and its value may still be null when defined.
   */
  private final Input<String> username;

  private final Input<String> password;

  private final Input<String> email;

  private final Input<String> firstName;

  private final Input<String> lastName;

  private final Input<AddressInput> shippingAddress;

  private final Input<String> phoneNumber;

  private final Input<String> stripeToken;

  private final Input<String> plan;

  private final Input<Boolean> keepBundlePlan;

  private final Input<Boolean> keepStreamMarketing;

  private final Input<String> planAddon;

  private final Input<ExpenseReloadInput> expenseReload;

  private final Input<String> profileImage;

  private final Input<String> sponsor;

  private final Input<String> sponsorGenealogyId;

  private final Input<String> sponsorSlug;

  private final Input<Boolean> isBetterWayPromo;

  private final Input<AccountSettingsInput> settings;

  private final Input<UpdateStorefrontInput> storefront;

  /**
   * Cached result of hashCode, meaningful only once $hashCodeMemoized is true.
   */
  private transient volatile int $hashCode;

  /**
   * Set only after $hashCode is written; both are volatile, so a thread that reads true here also
   * sees the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private, so code outside this package gets instances only through Builder.build. No
   * null checks happen here; Builder supplies non-null wrappers because its fields start as
   * Input.absent() and every setter either wraps with fromNullable or rejects a null Input.
   */
  AccountInput(Input<String> username, Input<String> password, Input<String> email,
      Input<String> firstName, Input<String> lastName, Input<AddressInput> shippingAddress,
      Input<String> phoneNumber, Input<String> stripeToken, Input<String> plan,
      Input<Boolean> keepBundlePlan, Input<Boolean> keepStreamMarketing, Input<String> planAddon,
      Input<ExpenseReloadInput> expenseReload, Input<String> profileImage, Input<String> sponsor,
      Input<String> sponsorGenealogyId, Input<String> sponsorSlug,
      Input<Boolean> isBetterWayPromo, Input<AccountSettingsInput> settings,
      Input<UpdateStorefrontInput> storefront) {
    this.username = username;
    this.password = password;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.shippingAddress = shippingAddress;
    this.phoneNumber = phoneNumber;
    this.stripeToken = stripeToken;
    this.plan = plan;
    this.keepBundlePlan = keepBundlePlan;
    this.keepStreamMarketing = keepStreamMarketing;
    this.planAddon = planAddon;
    this.expenseReload = expenseReload;
    this.profileImage = profileImage;
    this.sponsor = sponsor;
    this.sponsorGenealogyId = sponsorGenealogyId;
    this.sponsorSlug = sponsorSlug;
    this.isBetterWayPromo = isBetterWayPromo;
    this.settings = settings;
    this.storefront = storefront;
  }

  /**
   * Accessors return only the wrapped value, so a field never set and a field set to null both
   * read as null here; the difference shows only in what marshal writes.
   */
  public String username() {
    return this.username.value;
  }

  public String password() {
    return this.password.value;
  }

  public String email() {
    return this.email.value;
  }

  public String firstName() {
    return this.firstName.value;
  }

  public String lastName() {
    return this.lastName.value;
  }

  /**
   * Returns the nested AddressInput by reference, or null if absent or set to null.
   */
  public AddressInput shippingAddress() {
    return this.shippingAddress.value;
  }

  public String phoneNumber() {
    return this.phoneNumber.value;
  }

  public String stripeToken() {
    return this.stripeToken.value;
  }

  public String plan() {
    return this.plan.value;
  }

  /**
   * Returns a boxed Boolean that is null when absent or set to null, so unboxing it straight into
   * a boolean would throw NullPointerException.
   */
  public Boolean keepBundlePlan() {
    return this.keepBundlePlan.value;
  }

  public Boolean keepStreamMarketing() {
    return this.keepStreamMarketing.value;
  }

  public String planAddon() {
    return this.planAddon.value;
  }

  public ExpenseReloadInput expenseReload() {
    return this.expenseReload.value;
  }

  public String profileImage() {
    return this.profileImage.value;
  }

  public String sponsor() {
    return this.sponsor.value;
  }

  public String sponsorGenealogyId() {
    return this.sponsorGenealogyId.value;
  }

  public String sponsorSlug() {
    return this.sponsorSlug.value;
  }

  public Boolean isBetterWayPromo() {
    return this.isBetterWayPromo.value;
  }

  public AccountSettingsInput settings() {
    return this.settings.value;
  }

  public UpdateStorefrontInput storefront() {
    return this.storefront.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // A new marshaller is built on each call and reads this instance's final fields when marshal
    // runs, so repeated calls write the same output.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Fields are written in this fixed order and only when defined; a defined null is passed
        // on as null, so the request carries an explicit null instead of omitting the key.
        if (AccountInput.this.username.defined) {
          writer.writeString("username", AccountInput.this.username.value);
        }
        if (AccountInput.this.password.defined) {
          writer.writeString("password", AccountInput.this.password.value);
        }
        if (AccountInput.this.email.defined) {
          writer.writeString("email", AccountInput.this.email.value);
        }
        if (AccountInput.this.firstName.defined) {
          writer.writeString("firstName", AccountInput.this.firstName.value);
        }
        if (AccountInput.this.lastName.defined) {
          writer.writeString("lastName", AccountInput.this.lastName.value);
        }
        // Nested inputs are written through their own marshaller, so their absent fields are
        // dropped the same way; a defined null value hands writeObject a null marshaller.
        if (AccountInput.this.shippingAddress.defined) {
          writer.writeObject("shippingAddress",
              AccountInput.this.shippingAddress.value != null
                  ? AccountInput.this.shippingAddress.value.marshaller() : null);
        }
        if (AccountInput.this.phoneNumber.defined) {
          writer.writeString("phoneNumber", AccountInput.this.phoneNumber.value);
        }
        if (AccountInput.this.stripeToken.defined) {
          // stripeToken, plan, planAddon, sponsor and sponsorGenealogyId go through writeCustom
          // with CustomType.ID rather than writeString, so their conversion follows what the
          // writer does for that custom scalar type.
          writer.writeCustom("stripeToken", CustomType.ID,
              AccountInput.this.stripeToken.value != null
                  ? AccountInput.this.stripeToken.value : null);
        }
        if (AccountInput.this.plan.defined) {
          writer.writeCustom("plan", CustomType.ID,
              AccountInput.this.plan.value != null ? AccountInput.this.plan.value : null);
        }
        // Boolean fields are passed boxed, so a defined null is written as null and is distinct
        // from false.
        if (AccountInput.this.keepBundlePlan.defined) {
          writer.writeBoolean("keepBundlePlan",
              AccountInput.this.keepBundlePlan.value);
        }
        if (AccountInput.this.keepStreamMarketing.defined) {
          writer.writeBoolean("keepStreamMarketing",
              AccountInput.this.keepStreamMarketing.value);
        }
        if (AccountInput.this.planAddon.defined) {
          writer.writeCustom("planAddon", CustomType.ID,
              AccountInput.this.planAddon.value != null ? AccountInput.this.planAddon.value : null);
        }
        // Same pattern as shippingAddress: an absent expenseReload is skipped, while a defined
        // null gives writeObject a null marshaller.
        if (AccountInput.this.expenseReload.defined) {
          writer.writeObject("expenseReload",
              AccountInput.this.expenseReload.value != null
                  ? AccountInput.this.expenseReload.value.marshaller()
                  : null);
        }
        if (AccountInput.this.profileImage.defined) {
          writer.writeString("profileImage", AccountInput.this.profileImage.value);
        }
        if (AccountInput.this.sponsor.defined) {
          writer.writeCustom("sponsor", CustomType.ID,
              AccountInput.this.sponsor.value != null ? AccountInput.this.sponsor.value : null);
        }
        if (AccountInput.this.sponsorGenealogyId.defined) {
          writer.writeCustom("sponsorGenealogyId", CustomType.ID,
              AccountInput.this.sponsorGenealogyId.value != null
                  ? AccountInput.this.sponsorGenealogyId.value : null);
        }
        // sponsorSlug is written as a plain string, unlike sponsor and sponsorGenealogyId just
        // above.
        if (AccountInput.this.sponsorSlug.defined) {
          writer.writeString("sponsorSlug", AccountInput.this.sponsorSlug.value);
        }
        if (AccountInput.this.isBetterWayPromo.defined) {
          writer.writeBoolean("isBetterWayPromo",
              AccountInput.this.isBetterWayPromo.value);
        }
        // settings and storefront are the last two keys written, each delegating to the nested
        // object's own marshaller when its value is non-null.
        if (AccountInput.this.settings.defined) {
          writer.writeObject("settings",
              AccountInput.this.settings.value != null
                  ? AccountInput.this.settings.value.marshaller() : null);
        }
        if (AccountInput.this.storefront.defined) {
          writer.writeObject("storefront",
              AccountInput.this.storefront.value != null
                  ? AccountInput.this.storefront.value.marshaller()
                      : null);
        }
      }
    };
  }

  /**
   * Each call gives a fresh Builder with every field absent; calling build on it with no setters
   * gives an input that marshals no fields.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, and for each field in declaration order it is multiplied by 1000003
    // and then XORed with that wrapper's hash, with int overflow wrapping. For example, if the
    // username wrapper hashes to 0, the first step leaves 1000003. The next multiply gives
    // 1000006000009, which wraps to -721379959 before password is XORed in.
    if (!this.$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.username.hashCode();
      h *= 1000003;
      h ^= this.password.hashCode();
      h *= 1000003;
      h ^= this.email.hashCode();
      h *= 1000003;
      h ^= this.firstName.hashCode();
      h *= 1000003;
      h ^= this.lastName.hashCode();
      h *= 1000003;
      h ^= this.shippingAddress.hashCode();
      h *= 1000003;
      h ^= this.phoneNumber.hashCode();
      h *= 1000003;
      h ^= this.stripeToken.hashCode();
      h *= 1000003;
      h ^= this.plan.hashCode();
      h *= 1000003;
      h ^= this.keepBundlePlan.hashCode();
      h *= 1000003;
      h ^= this.keepStreamMarketing.hashCode();
      h *= 1000003;
      h ^= this.planAddon.hashCode();
      h *= 1000003;
      h ^= this.expenseReload.hashCode();
      h *= 1000003;
      h ^= this.profileImage.hashCode();
      h *= 1000003;
      h ^= this.sponsor.hashCode();
      h *= 1000003;
      h ^= this.sponsorGenealogyId.hashCode();
      h *= 1000003;
      h ^= this.sponsorSlug.hashCode();
      h *= 1000003;
      h ^= this.isBetterWayPromo.hashCode();
      h *= 1000003;
      h ^= this.settings.hashCode();
      h *= 1000003;
      h ^= this.storefront.hashCode();
      // The hash is stored before the flag is raised, so a reader that sees the flag true never
      // returns the default 0 by mistake; two threads racing here both compute from the same final
      // fields.
      this.$hashCode = h;
      this.$hashCodeMemoized = true;
    }
    return this.$hashCode;
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut that skips the twenty field comparisons.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false; the class is final, so no
    // subclass can make this comparison asymmetric.
    if (o instanceof AccountInput) {
      AccountInput that = (AccountInput) o;
      // Compares the wrappers in declaration order and stops at the first mismatch; it uses the
      // same twenty fields as hashCode, so equal objects hash alike.
      return (this.username.equals(that.username)) && (this.password.equals(that.password))
          && (this.email.equals(that.email)) && (this.firstName.equals(that.firstName))
          && (this.lastName.equals(that.lastName)) && (this.shippingAddress.equals(that.shippingAddress))
          && (this.phoneNumber.equals(that.phoneNumber)) && (this.stripeToken.equals(that.stripeToken))
          && (this.plan.equals(that.plan)) && (this.keepBundlePlan.equals(that.keepBundlePlan))
          && (this.keepStreamMarketing.equals(that.keepStreamMarketing))
          && (this.planAddon.equals(that.planAddon)) && (this.expenseReload.equals(that.expenseReload))
          && (this.profileImage.equals(that.profileImage)) && (this.sponsor.equals(that.sponsor))
          && (this.sponsorGenealogyId.equals(that.sponsorGenealogyId))
          && (this.sponsorSlug.equals(that.sponsorSlug)) && (this.isBetterWayPromo.equals(that.isBetterWayPromo))
          && (this.settings.equals(that.settings)) && (this.storefront.equals(that.storefront));
    }
    return false;
  }

  /**
   * Mutable and unsynchronized; every setter returns this for chaining, and the builder can be
   * changed and reused after build.
   */
  public static final class Builder {
    /**
     * Every field starts absent, so any field whose setter is never called is left out of the
     * marshalled input.
     */
    private Input<String> username = Input.absent();

    private Input<String> password = Input.absent();

    private Input<String> email = Input.absent();

    private Input<String> firstName = Input.absent();

    private Input<String> lastName = Input.absent();

    private Input<AddressInput> shippingAddress = Input.absent();

    private Input<String> phoneNumber = Input.absent();

    private Input<String> stripeToken = Input.absent();

    private Input<String> plan = Input.absent();

    private Input<Boolean> keepBundlePlan = Input.absent();

    private Input<Boolean> keepStreamMarketing = Input.absent();

    private Input<String> planAddon = Input.absent();

    private Input<ExpenseReloadInput> expenseReload = Input.absent();

    private Input<String> profileImage = Input.absent();

    private Input<String> sponsor = Input.absent();

    private Input<String> sponsorGenealogyId = Input.absent();

    private Input<String> sponsorSlug = Input.absent();

    private Input<Boolean> isBetterWayPromo = Input.absent();

    private Input<AccountSettingsInput> settings = Input.absent();

    private Input<UpdateStorefrontInput> storefront = Input.absent();

    /**
     * Package-private; code outside the package obtains a Builder through AccountInput.builder().
     */
    Builder() {
    }

    /**
     * Plain setters wrap with Input.fromNullable, which marks the field defined even for null. So
     * username(null) sends an explicit null, unlike never calling the setter, and a later call
     * replaces the earlier value.
     */
    public Builder username(String username) {
      this.username = Input.fromNullable(username);
      return this;
    }

    public Builder password(String password) {
      this.password = Input.fromNullable(password);
      return this;
    }

    public Builder email(String email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    public Builder firstName(String firstName) {
      this.firstName = Input.fromNullable(firstName);
      return this;
    }

    public Builder lastName(String lastName) {
      this.lastName = Input.fromNullable(lastName);
      return this;
    }

    /**
     * Stores the AddressInput by reference; its own marshaller runs only when the built
     * AccountInput is marshalled.
     */
    public Builder shippingAddress(AddressInput shippingAddress) {
      this.shippingAddress = Input.fromNullable(shippingAddress);
      return this;
    }

    public Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = Input.fromNullable(phoneNumber);
      return this;
    }

    public Builder stripeToken(String stripeToken) {
      this.stripeToken = Input.fromNullable(stripeToken);
      return this;
    }

    public Builder plan(String plan) {
      this.plan = Input.fromNullable(plan);
      return this;
    }

    /**
     * keepBundlePlan(null) sends null and keepBundlePlan(false) sends false; both differ from
     * leaving it unset.
     */
    public Builder keepBundlePlan(Boolean keepBundlePlan) {
      this.keepBundlePlan = Input.fromNullable(keepBundlePlan);
      return this;
    }

    public Builder keepStreamMarketing(Boolean keepStreamMarketing) {
      this.keepStreamMarketing = Input.fromNullable(keepStreamMarketing);
      return this;
    }

    public Builder planAddon(String planAddon) {
      this.planAddon = Input.fromNullable(planAddon);
      return this;
    }

    public Builder expenseReload(ExpenseReloadInput expenseReload) {
      this.expenseReload = Input.fromNullable(expenseReload);
      return this;
    }

    public Builder profileImage(String profileImage) {
      this.profileImage = Input.fromNullable(profileImage);
      return this;
    }

    public Builder sponsor(String sponsor) {
      this.sponsor = Input.fromNullable(sponsor);
      return this;
    }

    public Builder sponsorGenealogyId(String sponsorGenealogyId) {
      this.sponsorGenealogyId = Input.fromNullable(sponsorGenealogyId);
      return this;
    }

    public Builder sponsorSlug(String sponsorSlug) {
      this.sponsorSlug = Input.fromNullable(sponsorSlug);
      return this;
    }

    public Builder isBetterWayPromo(Boolean isBetterWayPromo) {
      this.isBetterWayPromo = Input.fromNullable(isBetterWayPromo);
      return this;
    }

    public Builder settings(AccountSettingsInput settings) {
      this.settings = Input.fromNullable(settings);
      return this;
    }

    public Builder storefront(UpdateStorefrontInput storefront) {
      this.storefront = Input.fromNullable(storefront);
      return this;
    }

    /**
     * The Input setters take a wrapper directly, which is the only way to put a field back to
     * absent by passing Input.absent(). A null wrapper is rejected by Utils.checkNotNull with a
     * NullPointerException carrying the message shown.
     */
    public Builder usernameInput(Input<String> username) {
      this.username = Utils.checkNotNull(username, "username == null");
      return this;
    }

    public Builder passwordInput(Input<String> password) {
      this.password = Utils.checkNotNull(password, "password == null");
      return this;
    }

    public Builder emailInput(Input<String> email) {
      this.email = Utils.checkNotNull(email, "email == null");
      return this;
    }

    public Builder firstNameInput(Input<String> firstName) {
      this.firstName = Utils.checkNotNull(firstName, "firstName == null");
      return this;
    }

    public Builder lastNameInput(Input<String> lastName) {
      this.lastName = Utils.checkNotNull(lastName, "lastName == null");
      return this;
    }

    /**
     * Accepts any wrapper state for the nested address, including a defined wrapper whose value is
     * null.
     */
    public Builder shippingAddressInput(Input<AddressInput> shippingAddress) {
      this.shippingAddress = Utils.checkNotNull(shippingAddress, "shippingAddress == null");
      return this;
    }

    public Builder phoneNumberInput(Input<String> phoneNumber) {
      this.phoneNumber = Utils.checkNotNull(phoneNumber, "phoneNumber == null");
      return this;
    }

    public Builder stripeTokenInput(Input<String> stripeToken) {
      this.stripeToken = Utils.checkNotNull(stripeToken, "stripeToken == null");
      return this;
    }

    public Builder planInput(Input<String> plan) {
      this.plan = Utils.checkNotNull(plan, "plan == null");
      return this;
    }

    public Builder keepBundlePlanInput(Input<Boolean> keepBundlePlan) {
      this.keepBundlePlan = Utils.checkNotNull(keepBundlePlan, "keepBundlePlan == null");
      return this;
    }

    public Builder keepStreamMarketingInput(Input<Boolean> keepStreamMarketing) {
      this.keepStreamMarketing = Utils.checkNotNull(keepStreamMarketing, "keepStreamMarketing == null");
      return this;
    }

    public Builder planAddonInput(Input<String> planAddon) {
      this.planAddon = Utils.checkNotNull(planAddon, "planAddon == null");
      return this;
    }

    public Builder expenseReloadInput(Input<ExpenseReloadInput> expenseReload) {
      this.expenseReload = Utils.checkNotNull(expenseReload, "expenseReload == null");
      return this;
    }

    public Builder profileImageInput(Input<String> profileImage) {
      this.profileImage = Utils.checkNotNull(profileImage, "profileImage == null");
      return this;
    }

    public Builder sponsorInput(Input<String> sponsor) {
      this.sponsor = Utils.checkNotNull(sponsor, "sponsor == null");
      return this;
    }

    public Builder sponsorGenealogyIdInput(Input<String> sponsorGenealogyId) {
      this.sponsorGenealogyId = Utils.checkNotNull(sponsorGenealogyId, "sponsorGenealogyId == null");
      return this;
    }

    public Builder sponsorSlugInput(Input<String> sponsorSlug) {
      this.sponsorSlug = Utils.checkNotNull(sponsorSlug, "sponsorSlug == null");
      return this;
    }

    /**
     * Same check as the other Input setters; passing Input.fromNullable(null) here has the same
     * effect as isBetterWayPromo(null).
     */
    public Builder isBetterWayPromoInput(Input<Boolean> isBetterWayPromo) {
      this.isBetterWayPromo = Utils.checkNotNull(isBetterWayPromo, "isBetterWayPromo == null");
      return this;
    }

    public Builder settingsInput(Input<AccountSettingsInput> settings) {
      this.settings = Utils.checkNotNull(settings, "settings == null");
      return this;
    }

    public Builder storefrontInput(Input<UpdateStorefrontInput> storefront) {
      this.storefront = Utils.checkNotNull(storefront, "storefront == null");
      return this;
    }

    /**
     * Creates a new AccountInput from the current wrappers. Later setter calls replace the
     * builder's own fields and do not change instances already built, though nested input objects
     * stay shared by reference.
     */
    public AccountInput build() {
      return new AccountInput(this.username, this.password, this.email, this.firstName, this.lastName, this.shippingAddress, this.phoneNumber, this.stripeToken, this.plan, this.keepBundlePlan, this.keepStreamMarketing, this.planAddon, this.expenseReload, this.profileImage, this.sponsor, this.sponsorGenealogyId, this.sponsorSlug, this.isBetterWayPromo, this.settings, this.storefront);
    }
  }
}
