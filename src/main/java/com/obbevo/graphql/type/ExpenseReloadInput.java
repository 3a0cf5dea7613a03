/*
 * Carries an expense reload setting as a GraphQL input object of three values: a purchase amount,
 * a threshold and an enabled flag. The fields are primitives rather than Inputs, so there is no
 * unset state and the marshaller always writes all three keys. The Builder collects values,
 * build() copies them into an unchangeable instance, and hashCode caches its result after the
 * first call.
 */
package com.obbevo.graphql.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;

public final class ExpenseReloadInput implements InputType {
    private final int purchaseAmount;

    private final int threshold;

    private final boolean isEnabled;

    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;

    ExpenseReloadInput(int purchaseAmount, int threshold, boolean isEnabled) {
        this.purchaseAmount = purchaseAmount;
        this.threshold = threshold;
        this.isEnabled = isEnabled;
    }

    public int purchaseAmount() {
        return this.purchaseAmount;
    }

    public int threshold() {
        return this.threshold;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // Primitives have no defined check, so every key is sent each time, including
                // zeros and false.
                writer.writeInt("purchaseAmount", purchaseAmount);
                writer.writeInt("threshold", threshold);
                writer.writeBoolean("isEnabled", isEnabled);
            }
        };
    }

    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            // With purchaseAmount 5, the first steps give 1 * 1000003 = 1000003, then 1000003 ^ 5
            // = 1000006. Later multiplications wrap on int overflow.
            h ^= this.purchaseAmount;
            h *= 1000003;
            h ^= this.threshold;
            h *= 1000003;
            // The flag hashes through Boolean.hashCode, which gives 1231 for true and 1237 for
            // false.
            h ^= Boolean.valueOf(this.isEnabled).hashCode();
            // The hash is stored before the flag is set, so a thread that reads the volatile flag
            // as true also sees the finished hash.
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
        if (o instanceof ExpenseReloadInput) {
            ExpenseReloadInput that = (ExpenseReloadInput) o;
            return this.purchaseAmount == that.purchaseAmount
                    && this.threshold == that.threshold
                    && this.isEnabled == that.isEnabled;
        }
        return false;
    }

    public static final class Builder {
        /**
         * Builder fields default to 0, 0 and false. A field never set still builds and is sent
         * with that default rather than failing.
         */
        private int purchaseAmount;

        private int threshold;

        private boolean isEnabled;

        Builder() {
        }

        public Builder purchaseAmount(int purchaseAmount) {
            this.purchaseAmount = purchaseAmount;
            return this;
        }

        public Builder threshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder isEnabled(boolean isEnabled) {
            this.isEnabled = isEnabled;
            return this;
        }

        public ExpenseReloadInput build() {
            return new ExpenseReloadInput(purchaseAmount, threshold, isEnabled);
        }
    }
}
