/*
 * Gson-mapped card shown as a CampaignView item, with its front/back image URL as the thumbnail
 * and a readable card-type label as the text. dimensions() picks a size string from the card type
 * and its orientation.
 */
package com.obbevo.obbevo.models.cards;

import com.google.gson.annotations.SerializedName;
import com.obbevo.obbevo.views.CampaignView;

import java.util.List;

public class Card implements CampaignView.Item {
    public Long id;
    public List<Panel> panels;
    public String currency;
    @SerializedName("is_horizontal")
    public Boolean isHorizontal;
    public float amount;
    @SerializedName("card_type")
    public String cardType;
    @SerializedName("has_premium_back_panel")
    public Boolean hasPremiumBackPanel;
    @SerializedName("back_panel_location")
    public Integer backPanelLocation;
    @SerializedName("frontback_url")
    public String frontbackUrl;

    public String cardTypeDescription() {
        String description = "";

        // Both flatcard and any unlisted type keep the empty label.
        switch (cardType) {
            case "flatcard":
                break;

            case "2_panel":
                description = "2 Panel";
                break;

            case "3_panel":
                description = "3 Panel";
                break;

            case "postcard":
                description = "Postcard";
                break;

            case "2_panel_big":
                description = "2 Panel Big Card";
                break;
        }

        return description;
    }

    public String dimensions() {
        // A postcard has one fixed size whatever its orientation. Every other type is 5x7, swapped
        // to 7x5 when isHorizontal is true.
        String dimensions = "5x7";

        if (cardType.equals("postcard")) {
            dimensions = "3.675x4.25";
        } else {
            if (isHorizontal) dimensions = "7x5";
        }

        return dimensions;
    }

    @Override
    public String campaignItemThumbnail() {
        return frontbackUrl;
    }

    @Override
    public String campaignItemText() {
        // CampaignView shows this type label, so flat cards appear with empty text.
        return cardTypeDescription();
    }
}
