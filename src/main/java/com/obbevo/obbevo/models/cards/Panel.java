/*
 * Gson-mapped card panel holding its size, lock and bleed flags, and its elements. The background
 * colour is kept as the raw string and exposed as an Android colour int.
 */
package com.obbevo.obbevo.models.cards;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.obbevo.obbevo.utilities.Strings;

import java.util.List;

public class Panel {
    public Long id;
    public Integer location;
    @SerializedName("location_text")
    public String locationText;
    @SerializedName("is_locked")
    public Boolean isLocked;
    @SerializedName("is_full_bleed")
    public Boolean isFullBleed;
    @SerializedName("width")
    public Float width;
    @SerializedName("height")
    public Float height;
    public List<Element> elements;

    @SerializedName("background_color")
    private String backgroundColor;

    public int getBackgroundColor() {
        // -1 is returned both when no colour string is set and when Color.parseColor rejects it.
        int color = -1;

        if (backgroundColor != null) {
            try {
                color = Color.parseColor(backgroundColor);
            } catch (IllegalArgumentException e) {
                // Unparseable colours fall back to white.
            }
        }

        return color;
    }

    public void setBackgroundColor(int backgroundColor) {
        // Converts the int back to a string through Strings.stringFromColor, so getBackgroundColor
        // parses it again on each call.
        this.backgroundColor = Strings.INSTANCE.stringFromColor(backgroundColor);
    }
}
