/*
 * Carries the changes for one order update as a GraphQL input value: a required id plus eight
 * optional fields covering campaign, order lines, three ID lists, two addresses and
 * bulkUpgradeCardQty. The Builder keeps optional fields absent until set, and build() requires
 * only the id. marshaller() writes each defined optional field in declaration order, nesting
 * LineInput and AddressInput values through their own marshallers and writing ID lists item by
 * item, then always writes the id last. equals and a cached hashCode cover all nine fields.
 */
package com.obbevo.graphql.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

final public class UpdateOrderInput implements InputType {
  private final Input<String> campaign;

  /**
   * When defined, a null value is written as a null list and an empty list as a list with no
   * items.
   */
  private final Input<List<LineInput>> lines;

  private final Input<List<String>> contacts;

  private final Input<List<String>> contactsFromGroups;

  private final Input<List<String>> groups;

  private final Input<AddressInput> returnAddress;

  private final Input<AddressInput> bulkUpgradeShippingAddress;

  private final Input<Integer> bulkUpgradeCardQty;

  /**
   * The only plain, non-Input field; build() rejects null, and marshaller(), equals and hashCode
   * use it without a null check.
   */
  private final String id;

  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  UpdateOrderInput(Input<String> campaign, Input<List<LineInput>> lines,
      Input<List<String>> contacts, Input<List<String>> contactsFromGroups,
      Input<List<String>> groups, Input<AddressInput> returnAddress,
      Input<AddressInput> bulkUpgradeShippingAddress, Input<Integer> bulkUpgradeCardQty, String id) {
    this.campaign = campaign;
    this.lines = lines;
    this.contacts = contacts;
    this.contactsFromGroups = contactsFromGroups;
    this.groups = groups;
    this.returnAddress = returnAddress;
    this.bulkUpgradeShippingAddress = bulkUpgradeShippingAddress;
    this.bulkUpgradeCardQty = bulkUpgradeCardQty;
    this.id = id;
  }

  public String campaign() {
    return this.campaign.value;
  }

  /**
   * Returns the Input's value directly, which is null both when the field is absent and when it
   * was set to null.
   */
  public List<LineInput> lines() {
    return this.lines.value;
  }

  public List<String> contacts() {
    return this.contacts.value;
  }

  public List<String> contactsFromGroups() {
    return this.contactsFromGroups.value;
  }

  public List<String> groups() {
    return this.groups.value;
  }

  public AddressInput returnAddress() {
    return this.returnAddress.value;
  }

  public AddressInput bulkUpgradeShippingAddress() {
    return this.bulkUpgradeShippingAddress.value;
  }

  public Integer bulkUpgradeCardQty() {
    return this.bulkUpgradeCardQty.value;
  }

  public String id() {
    return this.id;
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // campaign is an ID scalar, so it goes through writeCustom with CustomType.ID rather than
        // writeString.
        if (campaign.defined) {
          writer.writeCustom("campaign", CustomType.ID, campaign.value != null ? campaign.value : null);
        }
        if (lines.defined) {
          // A null list is passed as a null ListWriter; otherwise the writer calls back into the
          // anonymous ListWriter, which reads lines.value at that moment to emit the items.
          writer.writeList("lines", lines.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (LineInput $item : lines.value) {
                // Each LineInput is written as a nested object through its own marshaller, and a
                // null entry becomes a null item, so a list of [a, null] yields two items.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (contacts.defined) {
          writer.writeList("contacts", contacts.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : contacts.value) {
                // Contact IDs are written one by one as CustomType.ID items, with null entries
                // passed through as they are.
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        // Same pattern as contacts, for a separate list of IDs.
        if (contactsFromGroups.defined) {
          writer.writeList("contactsFromGroups", contactsFromGroups.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : contactsFromGroups.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (groups.defined) {
          writer.writeList("groups", groups.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : groups.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (returnAddress.defined) {
          // A non-null AddressInput contributes its own marshaller's fields as a nested object,
          // while a defined null writes returnAddress as null.
          writer.writeObject("returnAddress", returnAddress.value != null ? returnAddress.value.marshaller() : null);
        }
        if (bulkUpgradeShippingAddress.defined) {
          writer.writeObject("bulkUpgradeShippingAddress", bulkUpgradeShippingAddress.value != null ? bulkUpgradeShippingAddress.value.marshaller() : null);
        }
        if (bulkUpgradeCardQty.defined) {
          // The boxed Integer is passed through, so a defined null is written as null.
          writer.writeInt("bulkUpgradeCardQty", bulkUpgradeCardQty.value);
        }
        // Written unconditionally after every optional field; build() guarantees it is non-null,
        // so an object with only an id marshals to that single field.
        writer.writeCustom("id", CustomType.ID, id);
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Nine rounds of multiply-by-1000003 then XOR; seeded with 1, the first round yields 1000003
      // before the campaign hash is mixed in.
      int h = 1;
      h *= 1000003;
      h ^= campaign.hashCode();
      h *= 1000003;
      h ^= lines.hashCode();
      h *= 1000003;
      h ^= contacts.hashCode();
      h *= 1000003;
      h ^= contactsFromGroups.hashCode();
      h *= 1000003;
      h ^= groups.hashCode();
      h *= 1000003;
      h ^= returnAddress.hashCode();
      h *= 1000003;
      h ^= bulkUpgradeShippingAddress.hashCode();
      h *= 1000003;
      h ^= bulkUpgradeCardQty.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      // Stored before the flag, so other threads never see the flag set without the value.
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
    if (o instanceof UpdateOrderInput) {
      UpdateOrderInput that = (UpdateOrderInput) o;
      // Lists compare through each Input's equals, so two updates with equal ids but different
      // line lists are unequal.
      return this.campaign.equals(that.campaign)
       && this.lines.equals(that.lines)
       && this.contacts.equals(that.contacts)
       && this.contactsFromGroups.equals(that.contactsFromGroups)
       && this.groups.equals(that.groups)
       && this.returnAddress.equals(that.returnAddress)
       && this.bulkUpgradeShippingAddress.equals(that.bulkUpgradeShippingAddress)
       && this.bulkUpgradeCardQty.equals(that.bulkUpgradeCardQty)
       && this.id.equals(that.id);
    }
    return false;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Every optional field starts absent, so fields never touched are left out of the marshalled
     * output.
     */
    private Input<String> campaign = Input.absent();

    private Input<List<LineInput>> lines = Input.absent();

    private Input<List<String>> contacts = Input.absent();

    private Input<List<String>> contactsFromGroups = Input.absent();

    private Input<List<String>> groups = Input.absent();

    private Input<AddressInput> returnAddress = Input.absent();

    private Input<AddressInput> bulkUpgradeShippingAddress = Input.absent();

    private Input<Integer> bulkUpgradeCardQty = Input.absent();

    private String id;

    Builder() {
    }

    /**
     * Passing null here sends an explicit null for campaign, unlike never calling it, which sends
     * nothing.
     */
    public Builder campaign(String campaign) {
      this.campaign = Input.<String>fromNullable(campaign);
      return this;
    }

    /**
     * Wraps the list with fromNullable; an empty list stays defined and is written as an empty
     * list.
     */
    public Builder lines(List<LineInput> lines) {
      this.lines = Input.<List<LineInput>>fromNullable(lines);
      return this;
    }

    public Builder contacts(List<String> contacts) {
      this.contacts = Input.<List<String>>fromNullable(contacts);
      return this;
    }

    public Builder contactsFromGroups(List<String> contactsFromGroups) {
      this.contactsFromGroups = Input.<List<String>>fromNullable(contactsFromGroups);
      return this;
    }

    public Builder groups(List<String> groups) {
      this.groups = Input.<List<String>>fromNullable(groups);
      return this;
    }

    public Builder returnAddress(AddressInput returnAddress) {
      this.returnAddress = Input.<AddressInput>fromNullable(returnAddress);
      return this;
    }

    public Builder bulkUpgradeShippingAddress(AddressInput bulkUpgradeShippingAddress) {
      this.bulkUpgradeShippingAddress = Input.<AddressInput>fromNullable(bulkUpgradeShippingAddress);
      return this;
    }

    public Builder bulkUpgradeCardQty(Integer bulkUpgradeCardQty) {
      this.bulkUpgradeCardQty = Input.<Integer>fromNullable(bulkUpgradeCardQty);
      return this;
    }

    /**
     * id has no Input wrapper; null is accepted here and rejected only when build() runs.
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * Lets a caller pass Input.absent() to drop a field set earlier; a null wrapper throws
     * immediately.
     */
    public Builder campaignInput(Input<String> campaign) {
      this.campaign = Utils.checkNotNull(campaign, "campaign == null");
      return this;
    }

    public Builder linesInput(Input<List<LineInput>> lines) {
      this.lines = Utils.checkNotNull(lines, "lines == null");
      return this;
    }

    public Builder contactsInput(Input<List<String>> contacts) {
      this.contacts = Utils.checkNotNull(contacts, "contacts == null");
      return this;
    }

    public Builder contactsFromGroupsInput(Input<List<String>> contactsFromGroups) {
      this.contactsFromGroups = Utils.checkNotNull(contactsFromGroups, "contactsFromGroups == null");
      return this;
    }

    public Builder groupsInput(Input<List<String>> groups) {
      this.groups = Utils.checkNotNull(groups, "groups == null");
      return this;
    }

    public Builder returnAddressInput(Input<AddressInput> returnAddress) {
      this.returnAddress = Utils.checkNotNull(returnAddress, "returnAddress == null");
      return this;
    }

    public Builder bulkUpgradeShippingAddressInput(
        Input<AddressInput> bulkUpgradeShippingAddress) {
      this.bulkUpgradeShippingAddress = Utils.checkNotNull(bulkUpgradeShippingAddress, "bulkUpgradeShippingAddress == null");
      return this;
    }

    public Builder bulkUpgradeCardQtyInput(Input<Integer> bulkUpgradeCardQty) {
      this.bulkUpgradeCardQty = Utils.checkNotNull(bulkUpgradeCardQty, "bulkUpgradeCardQty == null");
      return this;
    }

    public UpdateOrderInput build() {
      // The only check in build(); the optional Input fields cannot be null, because they default
      // to absent and the Input setters reject null.
      Utils.checkNotNull(id, "id == null");
      return new UpdateOrderInput(campaign, lines, contacts, contactsFromGroups, groups, returnAddress, bulkUpgradeShippingAddress, bulkUpgradeCardQty, id);
    }
  }
}
