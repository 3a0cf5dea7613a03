/*
 * Gson body that pairs a sendable card id with a card type key, written as sendable_card and
 * card_type.
 */
package com.obbevo.obbevo.models.cards;

import com.google.gson.annotations.SerializedName;

public class NewCard {
    @SerializedName("sendable_card")
    public Long sendableCard;

    @SerializedName("card_type")
    public String cardType;

    public NewCard(Long sendableCard, String cardType) {
        this.sendableCard = sendableCard;
        this.cardType = cardType;
    }
}
