/*
 * Gson-mapped clipart part of an Element, holding a photo URL and two ids.
 */
package com.obbevo.obbevo.models.cards;

import com.google.gson.annotations.SerializedName;

public class ElementClipart {
    @SerializedName("photo_url")
    public String photoUrl;

    public Long clipart;
    public Long image;
}
