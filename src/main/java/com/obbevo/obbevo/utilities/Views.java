/*
 * Factory helpers that build small UI pieces in code: a dashed-border drawable, a one-dip divider
 * in the primary colour, themed text views and a plain button with a click listener. Each call
 * returns a new, unattached object, and the caller adds it to a layout.
 */
package com.obbevo.obbevo.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obbevo.obbevo.R;

public class Views {

    //
    // Border
    //

    public static Drawable borderWithColor(int color) {
        GradientDrawable drawable= new GradientDrawable();
        // Stroke 15px wide, dashed in 30px segments with 20px gaps; no fill colour is set, so only
        // the outline shows.
        drawable.setStroke(15, color, 30, 20);
        return drawable;
    }

    //
    // Simple View
    //

    public static View horizontalDivider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.Primary));
        // Full width with a 1dp height converted to pixels; these params assume a LinearLayout
        // parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Dimensions.pixelsFromDip(1));
        // These 10-unit margins are raw pixels, not dips, so the gap changes with screen density.
        layoutParams.setMargins(0, 10, 0, 10);
        view.setLayoutParams(layoutParams);
        return view;
    }

    //
    // TextViews
    //

    public static TextView textView(Context context, String text) {
        return textView(text, R.style.AppTheme_Form_TextView, context);
    }

    public static TextView lightTextView(Context context, String text) {
        return textView(text, R.style.AppTheme_Form_LightTextView, context);
    }

    private static TextView textView(String text, int style, Context context) {
        // The style is applied as a theme on a wrapped context, so the text view takes its
        // attributes at construction. Both public text-view helpers go through here.
        TextView textView = new TextView(new ContextThemeWrapper(context, style));
        textView.setText(text);
        return textView;
    }

    public static Button button(Context context, String text, View.OnClickListener onClickListener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(onClickListener);
        return button;
    }


}
