/*
 * Gson-mapped layout shown as a CampaignView item with its thumbnail URL. Its text is the fixed
 * label 5x7, whatever its panel holds.
 */
package com.obbevo.obbevo.models.cards;

import com.google.gson.annotations.SerializedName;
import com.obbevo.obbevo.views.CampaignView;

public class Layout implements CampaignView.Item {
    public Long id;

    @SerializedName("thumbnail_url")
    public String thumbnailUrl;

    public Panel panel;

    @Override
    public String campaignItemThumbnail() {
        return thumbnailUrl;
    }

    @Override
    public String campaignItemText() {
        return "5x7";
    }
}
