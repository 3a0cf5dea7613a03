/*
 * Converts density-independent sizes to pixels and reads the screen width.
 */
package com.obbevo.obbevo.utilities;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Pixel sizes for the current display.
 */
public class Dimensions {

    public static int pixelsFromDip(int dip) {
        // Uses the system display density, not the activity's. For example, 16 dip at density 2.5
        // gives 40.
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
