/*
 * Builds an OrderRow for one item and inflates the view_contact_row layout into it once. It binds
 * the two text views and the remove button, then calls afterViews. build creates the row and calls
 * onFinishInflate, which triggers onViewChanged through the notifier the constructor registered
 * with.
 */
package com.obbevo.obbevo.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.adapters.AlphabetAdapter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderRow_<T extends AlphabetAdapter.Item>
    extends OrderRow<T>
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeated onFinishInflate call from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderRow_(Context context, T item, OrderRow.Listener<T> removeListener) {
        super(context, item, removeListener);
        init_();
    }

    public static <T extends AlphabetAdapter.Item>OrderRow<T> build(Context context, T item, OrderRow.Listener<T> removeListener) {
        OrderRow_<T> instance = new OrderRow_<T>(context, item, removeListener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_contact_row, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this row with its own notifier by making it current briefly. The previous
        // notifier is restored afterwards, so other views being built keep theirs.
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
        firstTextView = ((TextView) hasViews.internalFindViewById(R.id.contact_row_first_name));
        secondTextView = ((TextView) hasViews.internalFindViewById(R.id.contact_row_last_name));
        removeButton = ((Button) hasViews.internalFindViewById(R.id.contact_row_remove_button));
        // Last, so afterViews sees all three views bound.
        afterViews();
    }

}
