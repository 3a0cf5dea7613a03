/*
 * Collects the fields of an order create-or-update request and writes them out as GraphQL input
 * variables. A Builder starts with every field absent; setters replace single fields, and build
 * copies the nine Inputs into an immutable instance. The marshaller then visits the fields in
 * declaration order and writes only those marked defined. ID-typed values go through the ID custom
 * type. Lists are streamed item by item. Address fields and line items are written by calling
 * their own marshallers, so whole object trees are written in one pass.
 */
package com.obbevo.graphql.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class UpsertOrderInput implements InputType {
  /**
   * Each field is an Input, so "not sent" (absent) stays distinct from "sent as null" (defined
   * with a null value) all the way to the writer.
   */
  private final Input<String> campaign;

  private final Input<List<LineInput>> lines;

  private final Input<List<String>> contacts;

  private final Input<List<String>> contactsFromGroups;

  private final Input<List<String>> groups;

  private final Input<AddressInput> returnAddress;

  private final Input<AddressInput> bulkUpgradeShippingAddress;

  private final Input<Integer> bulkUpgradeCardQty;

  private final Input<String> id;

  /**
   * Hash cache shared by hashCode calls. Because every field is final, the cached value stays
   * valid, and a race between threads only repeats the same deterministic computation.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * The constructor is package-private, so code outside this package has to go through the
   * Builder. The Builder always supplies non-null Inputs, which hashCode and equals dereference
   * without checks.
   */
  UpsertOrderInput(Input<String> campaign, Input<List<LineInput>> lines,
      Input<List<String>> contacts, Input<List<String>> contactsFromGroups,
      Input<List<String>> groups, Input<AddressInput> returnAddress,
      Input<AddressInput> bulkUpgradeShippingAddress, Input<Integer> bulkUpgradeCardQty,
      Input<String> id) {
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

  /**
   * Like every accessor here, this unwraps the Input and returns null both for an absent field and
   * for an explicit null.
   */
  public String campaign() {
    return this.campaign.value;
  }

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
    return this.id.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The campaign identifier is written through the ID custom type rather than as a plain
        // string, so the writer applies whatever adapter is registered for ID.
        if (UpsertOrderInput.this.campaign.defined) {
          writer.writeCustom("campaign", com.obbevo.graphql.type.CustomType.ID, UpsertOrderInput.this.campaign.value != null ? UpsertOrderInput.this.campaign.value : null);
        }
        if (UpsertOrderInput.this.lines.defined) {
          // A defined but null list is passed to the writer as null, so the field is written as an
          // explicit null. A non-null list gets a ListWriter that is only run when the writer asks
          // for the items.
          writer.writeList("lines", UpsertOrderInput.this.lines.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // The loop reads the field at write time, so its items are written in list order. An
              // empty list yields an empty GraphQL list, not null.
              for (LineInput $item : UpsertOrderInput.this.lines.value) {
                // Each line item writes itself through its own marshaller; a null entry becomes a
                // null element instead of being skipped, so indexes keep their positions.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (UpsertOrderInput.this.contacts.defined) {
          writer.writeList("contacts", UpsertOrderInput.this.contacts.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : UpsertOrderInput.this.contacts.value) {
                // Every contact identifier is written as an ID custom scalar, and the two
                // group-related lists below use the same encoding.
                listItemWriter.writeCustom(com.obbevo.graphql.type.CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (UpsertOrderInput.this.contactsFromGroups.defined) {
          writer.writeList("contactsFromGroups", UpsertOrderInput.this.contactsFromGroups.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : UpsertOrderInput.this.contactsFromGroups.value) {
                listItemWriter.writeCustom(com.obbevo.graphql.type.CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (UpsertOrderInput.this.groups.defined) {
          writer.writeList("groups", UpsertOrderInput.this.groups.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : UpsertOrderInput.this.groups.value) {
                listItemWriter.writeCustom(com.obbevo.graphql.type.CustomType.ID, $item);
              }
            }
          } : null);
        }
        // Nested address objects delegate to their own marshaller, so only the address fields that
        // are defined on that AddressInput are written inside the object.
        if (UpsertOrderInput.this.returnAddress.defined) {
          writer.writeObject("returnAddress", UpsertOrderInput.this.returnAddress.value != null ? UpsertOrderInput.this.returnAddress.value.marshaller() : null);
        }
        if (UpsertOrderInput.this.bulkUpgradeShippingAddress.defined) {
          writer.writeObject("bulkUpgradeShippingAddress", UpsertOrderInput.this.bulkUpgradeShippingAddress.value != null ? UpsertOrderInput.this.bulkUpgradeShippingAddress.value.marshaller() : null);
        }
        if (UpsertOrderInput.this.bulkUpgradeCardQty.defined) {
          // The boxed Integer is handed straight to writeInt; a defined Integer is written as a
          // GraphQL Int.
          writer.writeInt("bulkUpgradeCardQty", UpsertOrderInput.this.bulkUpgradeCardQty.value);
        }
        if (UpsertOrderInput.this.id.defined) {
          writer.writeCustom("id", com.obbevo.graphql.type.CustomType.ID, UpsertOrderInput.this.id.value != null ? UpsertOrderInput.this.id.value : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Combines the field hashes in declaration order: h starts at 1, becomes 1000003, is XORed
      // with the campaign hash, and then each later field multiplies by 1000003 again before
      // XORing. Ints wrap on overflow. Because earlier terms keep being multiplied, swapping the
      // values of two fields usually changes the result.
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
    // Two inputs are equal only if all nine Input wrappers are equal pairwise, checked in the same
    // order as the hash. Any other type, including null, gives false.
    if (o instanceof UpsertOrderInput) {
      UpsertOrderInput that = (UpsertOrderInput) o;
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

  /**
   * Every field starts as Input.absent(), so a freshly built instance writes an empty object.
   * Calling build more than once returns separate instances that share the same Input objects.
   */
  public static final class Builder {
    private Input<String> campaign = Input.absent();

    private Input<List<LineInput>> lines = Input.absent();

    private Input<List<String>> contacts = Input.absent();

    private Input<List<String>> contactsFromGroups = Input.absent();

    private Input<List<String>> groups = Input.absent();

    private Input<AddressInput> returnAddress = Input.absent();

    private Input<AddressInput> bulkUpgradeShippingAddress = Input.absent();

    private Input<Integer> bulkUpgradeCardQty = Input.absent();

    private Input<String> id = Input.absent();

    Builder() {
    }

    /**
     * fromNullable marks the field as defined even for null, so campaign(null) sends an explicit
     * null; the plain setters cannot make a field absent again.
     */
    public Builder campaign(String campaign) {
      this.campaign = Input.fromNullable(campaign);
      return this;
    }

    public Builder lines(List<LineInput> lines) {
      this.lines = Input.fromNullable(lines);
      return this;
    }

    public Builder contacts(List<String> contacts) {
      this.contacts = Input.fromNullable(contacts);
      return this;
    }

    public Builder contactsFromGroups(List<String> contactsFromGroups) {
      this.contactsFromGroups = Input.fromNullable(contactsFromGroups);
      return this;
    }

    public Builder groups(List<String> groups) {
      this.groups = Input.fromNullable(groups);
      return this;
    }

    public Builder returnAddress(AddressInput returnAddress) {
      this.returnAddress = Input.fromNullable(returnAddress);
      return this;
    }

    public Builder bulkUpgradeShippingAddress(AddressInput bulkUpgradeShippingAddress) {
      this.bulkUpgradeShippingAddress = Input.fromNullable(bulkUpgradeShippingAddress);
      return this;
    }

    public Builder bulkUpgradeCardQty(Integer bulkUpgradeCardQty) {
      this.bulkUpgradeCardQty = Input.fromNullable(bulkUpgradeCardQty);
      return this;
    }

    public Builder id(String id) {
      this.id = Input.fromNullable(id);
      return this;
    }

    /**
     * The Input-taking setters allow an explicit Input.absent() to clear a field. They reject a
     * null wrapper with a NullPointerException, which keeps hashCode and equals free of null
     * checks.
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

    public Builder idInput(Input<String> id) {
      this.id = Utils.checkNotNull(id, "id == null");
      return this;
    }

    /**
     * The Builder stays mutable after build, so later setter calls do not affect instances that
     * were already built.
     */
    public UpsertOrderInput build() {
      return new UpsertOrderInput(campaign, lines, contacts, contactsFromGroups, groups, returnAddress, bulkUpgradeShippingAddress, bulkUpgradeCardQty, id);
    }
  }
}
