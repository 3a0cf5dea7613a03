/*
 * Cloud-stored photo read by Gson: its id, a large thumbnail and the original image.
 */
package com.obbevo.obbevo.models.photos;

import com.google.gson.annotations.SerializedName;

public class CloudPhoto {

    public Long id;

    @SerializedName("large_thumb")
    public String largeThumb;

    @SerializedName("original_url")
    public String originalUrl;
}
