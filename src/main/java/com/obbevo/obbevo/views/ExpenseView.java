/*
 * Shows a checkout's subtotal, shipping and handling, tax, total and points as text. The text view
 * fields must be bound before afterViews runs.
 */
package com.obbevo.obbevo.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevo.obbevo.models.cart.CheckoutResponse;

public class ExpenseView extends LinearLayout {

    TextView expenseSubtotalTextView;

    TextView shippingHandlingTextView;

    TextView taxTextView;

    TextView expenseTotalTextView;

    TextView pointsTotalTextView;

    private CheckoutResponse checkoutResponse;

    public ExpenseView(Context context, CheckoutResponse checkoutResponse) {
        super(context);
        this.checkoutResponse = checkoutResponse;
    }

    public void afterViews() {
        // A null response leaves every field as laid out; otherwise each amount is shown through
        // its own description(), with no extra formatting here.
        if (checkoutResponse == null) return;

        expenseSubtotalTextView.setText(checkoutResponse.expenseSubtotal.description());
        shippingHandlingTextView.setText(checkoutResponse.shipping.description());
        taxTextView.setText(checkoutResponse.taxes.description());
        expenseTotalTextView.setText(checkoutResponse.expenseTotal.description());
        pointsTotalTextView.setText(checkoutResponse.points.description());
    }
}
