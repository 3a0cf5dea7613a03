package com.obbevo.obbevo.utilities;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.obbevo.obbevo.models.fonts.Font;

/**
 * Draws its text in a Font's typeface and keeps the Font, so the text can be written back with
 * the font's name.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    private final Font font;

    public CustomTypefaceSpan(Font font) {
        this.font = font;
    }

    public Font getFont() {
        return font;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setTypeface(font.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        textPaint.setTypeface(font.typeface);
    }
}
