/*
 * Starts the home activity from any context with an explicit intent for HomeActivity_.
 */
package com.obbevo.obbevo.utilities;

import android.content.Context;
import android.content.Intent;

import com.obbevo.obbevo.activities.HomeActivity_;

public class Navigator {

    public static void goHome(Context context) {
        Intent intent = new Intent(context, HomeActivity_.class);
        context.startActivity(intent);
    }

}
