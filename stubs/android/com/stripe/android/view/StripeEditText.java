// Stand-in for stripe-android's view.StripeEditText (old API): an EditText that reports its text
// after every change to an AfterTextChangedListener.
package com.stripe.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class StripeEditText extends EditText {

    public interface AfterTextChangedListener {
        void onTextChanged(String text);
    }

    private AfterTextChangedListener afterTextChangedListener;

    /**
     * Only the one-argument constructor exists in this stub, so it cannot be inflated from XML;
     * stripe-android's class also has the attribute-set constructors.
     */
    public StripeEditText(Context context) {
        super(context);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterTextChangedListener != null) {
                    afterTextChangedListener.onTextChanged(s.toString());
                }
            }
        });
    }

    public void setAfterTextChangedListener(AfterTextChangedListener listener) {
        this.afterTextChangedListener = listener;
    }
}
