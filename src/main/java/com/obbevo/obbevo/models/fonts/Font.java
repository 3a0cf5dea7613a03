/*
 * Font record read by Gson, with a Typeface slot filled in at runtime and a choice of span flags
 * for applying it to Spannable text.
 */
package com.obbevo.obbevo.models.fonts;

import android.graphics.Typeface;
import android.text.Spannable;

import com.google.gson.annotations.SerializedName;

public class Font {

    public Typeface typeface;

    public Long id;

    @SerializedName("display_name")
    public String displayName;

    @SerializedName("font_name")
    public String fontName;

    @SerializedName("ttf_file")
    public String ttfFile;

    @SerializedName("is_sig")
    public Boolean isSig;

    /**
     * Signature fonts get exclusive spans, which don't grow over text typed at their edges; others
     * get inclusive ones. isSig must be non-null or unboxing throws.
     */
    public int spanFlags() {
        return isSig ? Spannable.SPAN_EXCLUSIVE_EXCLUSIVE : Spannable.SPAN_INCLUSIVE_INCLUSIVE;
    }
}
