/*
 * Builds a ShippingView in either of its two modes and inflates the view_shipping layout into it
 * once. It binds the recipient views, the shipping method spinner and the date button, and makes
 * the date button open the ship date dialog. Each constructor registers the instance with its own
 * OnViewChangedNotifier. Each build calls onFinishInflate, so binding and afterViews have run
 * before the view is returned.
 */
package com.obbevo.obbevo.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.models.cart.Shipping;
import com.obbevo.obbevo.models.contacts.Contact;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShippingView_
    extends ShippingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShippingView_(Context context, Contact recipient, Shipping shipping) {
        super(context, recipient, shipping);
        init_();
    }

    public ShippingView_(Context context, ShippingView.Listener listener) {
        super(context, listener);
        init_();
    }

    public static ShippingView build(Context context, ShippingView.Listener listener) {
        ShippingView_ instance = new ShippingView_(context, listener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_shipping, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view with its own notifier by making it current briefly, then restores
        // the previous one so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static ShippingView build(Context context, Contact recipient, Shipping shipping) {
        ShippingView_ instance = new ShippingView_(context, recipient, shipping);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        relativeLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relativeLayout));
        nameTextView = ((TextView) hasViews.internalFindViewById(R.id.nameTextView));
        companyTextView = ((TextView) hasViews.internalFindViewById(R.id.companyTextView));
        addressTextView = ((TextView) hasViews.internalFindViewById(R.id.addressTextView));
        shippingMethodSpinner = ((Spinner) hasViews.internalFindViewById(R.id.shippingMethodSpinner));
        dateButton = ((Button) hasViews.internalFindViewById(R.id.dateButton));
        // The click handler is wired only when the layout has the button.
        if (dateButton!= null) {
            dateButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShippingView_.this.dateButton();
                }

            });
        }
        // Last, because afterViews calls setShipDate, which writes to dateButton, and in recipient
        // mode it also fills the recipient views.
        afterViews();
    }

}
