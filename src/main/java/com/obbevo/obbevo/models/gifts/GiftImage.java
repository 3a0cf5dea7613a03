/*
 * One image of a gift, read by Gson from image_url.
 */
package com.obbevo.obbevo.models.gifts;

import com.google.gson.annotations.SerializedName;

public class GiftImage {
    @SerializedName("image_url")
    public String imageUrl;
}
