// Stand-in for stripe-android's model.Token (old API): the id OrderActivity reads. The billing
// stand-in never creates one.
package com.stripe.android.model;

public class Token {

    private String id;

    public String getId() {
        return id;
    }
}
