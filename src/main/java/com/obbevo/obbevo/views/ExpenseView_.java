/*
 * Builds an ExpenseView from a context and a checkout response and inflates the view_expense
 * layout into it once. It then binds five TextView fields by id and calls afterViews. The
 * constructor registers the instance with its own OnViewChangedNotifier. build calls
 * onFinishInflate, so inflation and binding have both happened before the view is returned.
 */
package com.obbevo.obbevo.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.models.cart.CheckoutResponse;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExpenseView_
    extends ExpenseView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so the layout is added only once, even if onFinishInflate runs a second
     * time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ExpenseView_(Context context, CheckoutResponse checkoutResponse) {
        super(context, checkoutResponse);
        init_();
    }

    public static ExpenseView build(Context context, CheckoutResponse checkoutResponse) {
        ExpenseView_ instance = new ExpenseView_(context, checkoutResponse);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_expense, this);
            // Runs onViewChanged on this instance, which init_ registered; the bound fields stay
            // null until this call.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static register call below attaches to it. The
        // previous notifier is then restored, so other views being built keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        expenseSubtotalTextView = ((TextView) hasViews.internalFindViewById(R.id.expenseSubtotalTextView));
        shippingHandlingTextView = ((TextView) hasViews.internalFindViewById(R.id.shippingHandlingTextView));
        taxTextView = ((TextView) hasViews.internalFindViewById(R.id.taxTextView));
        expenseTotalTextView = ((TextView) hasViews.internalFindViewById(R.id.expenseTotalTextView));
        pointsTotalTextView = ((TextView) hasViews.internalFindViewById(R.id.pointsTotalTextView));
        // Called last so that afterViews finds all five fields already assigned.
        afterViews();
    }

}
