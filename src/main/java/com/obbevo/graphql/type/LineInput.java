/*
 * Carries one line input for a GraphQL request: a card ID, a gift-variation ID and a nested
 * SendDelayInput. Each is wrapped in an Apollo Input, so unset, null and set stay distinct. The
 * Builder starts every field absent, and build() passes its Inputs to the package-private
 * constructor. marshaller() writes only defined fields and hands the nested object its own
 * marshaller. hashCode is cached on first use because instances never change.
 */
package com.obbevo.graphql.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class LineInput implements InputType {
    private final Input<String> card;

    private final Input<String> giftVariation;

    private final Input<SendDelayInput> sendDelay;

    private volatile transient int $hashCode;
    private volatile transient boolean $hashCodeMemoized;

    /**
     * Expects non-null Inputs, as the Builder always supplies. marshal, hashCode and equals
     * dereference each field without checks.
     */
    LineInput(Input<String> card, Input<String> giftVariation, Input<SendDelayInput> sendDelay) {
        this.card = card;
        this.giftVariation = giftVariation;
        this.sendDelay = sendDelay;
    }

    /**
     * Getters return null both for an absent field and for an explicit null.
     */
    public String card() {
        return this.card.value;
    }

    public String giftVariation() {
        return this.giftVariation.value;
    }

    public SendDelayInput sendDelay() {
        return this.sendDelay.value;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // Absent fields are left out. card and giftVariation go out as the ID custom
                // scalar, and a defined null is written as null.
                if (LineInput.this.card.defined) {
                    writer.writeCustom("card", CustomType.ID, LineInput.this.card.value != null ? LineInput.this.card.value : null);
                }
                if (LineInput.this.giftVariation.defined) {
                    writer.writeCustom("giftVariation", CustomType.ID, LineInput.this.giftVariation.value != null ? LineInput.this.giftVariation.value : null);
                }
                // The nested input is written with writeObject, delegating its fields to
                // SendDelayInput's marshaller. A defined null passes null in place of a
                // marshaller.
                if (LineInput.this.sendDelay.defined) {
                    writer.writeObject("sendDelay", LineInput.this.sendDelay.value != null ? LineInput.this.sendDelay.value.marshaller() : null);
                }
            }
        };
    }

    /**
     * The three Input hashes combine in declaration order, matching what equals compares. The
     * first step is h = 1 * 1000003 = 1000003, then XOR the card Input's hash.
     */
    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= this.card.hashCode();
            h *= 1000003;
            h ^= this.giftVariation.hashCode();
            h *= 1000003;
            h ^= this.sendDelay.hashCode();
            // Storing the hash before raising the flag means a thread that sees the flag as true
            // also sees the hash.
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
        if (o instanceof LineInput) {
            LineInput that = (LineInput) o;
            return this.card.equals(that.card)
                    && this.giftVariation.equals(that.giftVariation)
                    && this.sendDelay.equals(that.sendDelay);
        }
        return false;
    }

    /**
     * Fields start absent. The plain setters wrap with Input.fromNullable, so null becomes an
     * explicit null rather than an omitted key. The ...Input setters accept any non-null Input,
     * including Input.absent() to clear a field again.
     */
    public static final class Builder {
        private Input<String> card = Input.absent();

        private Input<String> giftVariation = Input.absent();

        private Input<SendDelayInput> sendDelay = Input.absent();

        Builder() {
        }

        public Builder card(String card) {
            this.card = Input.fromNullable(card);
            return this;
        }

        public Builder giftVariation(String giftVariation) {
            this.giftVariation = Input.fromNullable(giftVariation);
            return this;
        }

        public Builder sendDelay(SendDelayInput sendDelay) {
            this.sendDelay = Input.fromNullable(sendDelay);
            return this;
        }

        public Builder cardInput(Input<String> card) {
            this.card = Utils.checkNotNull(card, "card == null");
            return this;
        }

        public Builder giftVariationInput(Input<String> giftVariation) {
            this.giftVariation = Utils.checkNotNull(giftVariation, "giftVariation == null");
            return this;
        }

        public Builder sendDelayInput(Input<SendDelayInput> sendDelay) {
            this.sendDelay = Utils.checkNotNull(sendDelay, "sendDelay == null");
            return this;
        }

        /**
         * No field is required, so a fresh Builder builds a LineInput whose marshaller writes no
         * fields.
         */
        public LineInput build() {
            return new LineInput(card, giftVariation, sendDelay);
        }
    }
}
