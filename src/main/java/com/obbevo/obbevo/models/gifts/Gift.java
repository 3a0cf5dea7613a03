/*
 * Gift record read by Gson that can appear in a CampaignView list through its image URL and name,
 * and that prices a requested quantity.
 */
package com.obbevo.obbevo.models.gifts;

import com.google.gson.annotations.SerializedName;
import com.obbevo.obbevo.utilities.Strings;
import com.obbevo.obbevo.views.CampaignView;

import java.util.List;

public class Gift implements CampaignView.Item {

    public Long id;

    @SerializedName("image_url")
    public String imageUrl;

    public List<GiftImage> images;

    public String sku;

    public String name;

    public String description;

    public Float amount;

    public String currency;

    public String contents;

    public String shipping;

    public Integer available;

    public String costDescriptionForQuantity(Integer quantity) {
        // USD amounts become cents, e.g. 5.5 gives 550; other currencies are truncated to whole
        // units, e.g. 12.7 gives 12. currency must be non-null.
        int cents = (int)(currency.equals("USD") ? amount * 100 : amount);
        return Strings.INSTANCE.costDescriptionForQuantity(quantity, cents, currency);
    }

    @Override
    public String campaignItemThumbnail() {
        return imageUrl;
    }

    @Override
    public String campaignItemText() {
        return name;
    }
}
