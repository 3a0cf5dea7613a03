// Stand-in for stripe-android's view.CardInputWidget (old API): a row with the number, expiry and
// CVC fields at the child positions OrderActivity reads (getChildAt(1) is a FrameLayout holding
// them at 2, 3 and 4); getCard() gives a Card once all three are complete, else null.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

public class CardInputWidget extends LinearLayout {

    private final CardNumberEditText cardNumberEditText;
    private final ExpiryDateEditText expiryDateEditText;
    private final StripeEditText cvcNumberEditText;

    public CardInputWidget(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        addView(new ImageView(context));

        FrameLayout frameLayout = new FrameLayout(context);
        addView(frameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 2; i++) {
            View unused = new View(context);
            unused.setVisibility(GONE);
            frameLayout.addView(unused);
        }
        float density = context.getResources().getDisplayMetrics().density;
        cardNumberEditText = new CardNumberEditText(context);
        expiryDateEditText = new ExpiryDateEditText(context);
        cvcNumberEditText = new StripeEditText(context);
        cvcNumberEditText.setHint("CVC");
        cvcNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        frameLayout.addView(cardNumberEditText, field(0, 170, density));
        frameLayout.addView(expiryDateEditText, field(175, 70, density));
        frameLayout.addView(cvcNumberEditText, field(250, 60, density));
    }

    private static FrameLayout.LayoutParams field(int leftDip, int widthDip, float density) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                Math.round(widthDip * density), FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Math.round(leftDip * density);
        return params;
    }

    public Card getCard() {
        String number = cardNumberEditText.getCardNumber();
        int[] expiry = expiryDateEditText.getValidDateFields();
        String cvc = cvcNumberEditText.getText().toString();
        // Looser than stripe-android, which also rejects past expiry dates and matches the CVC
        // length to the card brand; here any month from 1 to 12 with a two-digit year and any 3 or
        // 4 digit CVC pass.
        if (number == null || expiry == null || !cvc.matches("\\d{3,4}")) {
            return null;
        }
        return new Card(number, expiry[0], expiry[1], cvc);
    }
}
