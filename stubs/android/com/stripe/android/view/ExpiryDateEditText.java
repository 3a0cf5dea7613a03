// Stand-in for stripe-android's view.ExpiryDateEditText (old API): the MM/YY expiry field.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;

public class ExpiryDateEditText extends StripeEditText {

    public ExpiryDateEditText(Context context) {
        super(context);
        setHint("MM/YY");
        setInputType(InputType.TYPE_CLASS_DATETIME);
    }

    /**
     * {month, four-digit year}, or null when the text is not a valid MM/YY.
     */
    int[] getValidDateFields() {
        String[] parts = getText().toString().split("/");
        if (parts.length != 2 || !parts[0].matches("\\d{1,2}") || !parts[1].matches("\\d{2}")) {
            return null;
        }
        int month = Integer.parseInt(parts[0]);
        return month >= 1 && month <= 12 ? new int[]{month, 2000 + Integer.parseInt(parts[1])} : null;
    }
}
