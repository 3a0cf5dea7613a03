// Stand-in for stripe-android's Stripe (old API, no billing service reachable here): a billing
// stand-in that answers unpaid. Token creation always fails through the callback.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;

public class Stripe {

    public Stripe(Context context, String publishableKey) {
    }

    public void createToken(Card card, final TokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new Exception("Card payments are not available."));
            }
        });
    }
}
