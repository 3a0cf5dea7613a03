/*
 * Holds the two optional text fields of a storefront update and turns them into GraphQL input
 * variables. Callers set fields on a Builder, call build to get an immutable instance, and pass
 * its marshaller to an InputFieldWriter. Each field is wrapped in an Input so that a field never
 * set is left out of the payload, while a field set to null is sent as an explicit null.
 */
package com.obbevo.graphql.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class UpdateStorefrontInput implements InputType {
  private final Input<String> slug;

  private final Input<String> biography;

  /**
   * Cached hash. The fields are final, so the cached value never goes stale, and if two threads
   * race they just compute the same number twice.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  UpdateStorefrontInput(Input<String> slug, Input<String> biography) {
    this.slug = slug;
    this.biography = biography;
  }

  /**
   * Returns null both when slug was never set and when it was set to null, so this accessor cannot
   * tell those two cases apart.
   */
  public String slug() {
    return this.slug.value;
  }

  public String biography() {
    return this.biography.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // An undefined field is skipped, so it does not appear in the payload at all; a defined
        // null is still written.
        if (UpdateStorefrontInput.this.slug.defined) {
          writer.writeString("slug", UpdateStorefrontInput.this.slug.value);
        }
        if (UpdateStorefrontInput.this.biography.defined) {
          writer.writeString("biography", UpdateStorefrontInput.this.biography.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= slug.hashCode();
      h *= 1000003;
      h ^= biography.hashCode();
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
    if (o instanceof UpdateStorefrontInput) {
      UpdateStorefrontInput that = (UpdateStorefrontInput) o;
      return this.slug.equals(that.slug)
       && this.biography.equals(that.biography);
    }
    return false;
  }

  public static final class Builder {
    private Input<String> slug = Input.absent();

    private Input<String> biography = Input.absent();

    Builder() {
    }

    public Builder slug(String slug) {
      // fromNullable marks the field as defined even when the value is null, so slug(null) sends
      // an explicit null rather than leaving the field unset.
      this.slug = Input.fromNullable(slug);
      return this;
    }

    public Builder biography(String biography) {
      this.biography = Input.fromNullable(biography);
      return this;
    }

    public Builder slugInput(Input<String> slug) {
      this.slug = Utils.checkNotNull(slug, "slug == null");
      return this;
    }

    public Builder biographyInput(Input<String> biography) {
      this.biography = Utils.checkNotNull(biography, "biography == null");
      return this;
    }

    public UpdateStorefrontInput build() {
      return new UpdateStorefrontInput(slug, biography);
    }
  }
}
