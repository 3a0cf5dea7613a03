// Stand-in for stripe-android's view.CardNumberEditText (old API): the card number field.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;

public class CardNumberEditText extends StripeEditText {

    public CardNumberEditText(Context context) {
        super(context);
        setHint("Card number");
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    String getCardNumber() {
        String digits = getText().toString().replaceAll("[^0-9]", "");
        // Any 12 to 19 digits pass; stripe-android also requires a Luhn check.
        return digits.length() >= 12 && digits.length() <= 19 ? digits : null;
    }
}
