/*
 * Subclass of AlphabetRow that inflates the contact row layout into itself, binds the two text
 * views and the remove button, then calls afterViews. The constructor only registers this view
 * with its own notifier. build then calls onFinishInflate, which inflates once and fires the
 * notifier, so onViewChanged does the binding. Use build rather than the constructor alone,
 * because the constructor never inflates.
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

public final class AlphabetRow_
    extends AlphabetRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when onFinishInflate is called both by build and by the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AlphabetRow_(Context context, AlphabetAdapter.Item item) {
        super(context, item);
        init_();
    }

    public static AlphabetRow build(Context context, AlphabetAdapter.Item item) {
        AlphabetRow_ instance = new AlphabetRow_(context, item);
        // A view created in code gets no inflation callback, so onFinishInflate is called here to
        // inflate and bind.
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
        // Swaps in this instance's notifier just long enough to register the listener, then
        // restores the previous one so other views being built are not affected.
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
        this.firstTextView = ((TextView) hasViews.internalFindViewById(R.id.contact_row_first_name));
        this.secondTextView = ((TextView) hasViews.internalFindViewById(R.id.contact_row_last_name));
        this.removeButton = ((Button) hasViews.internalFindViewById(R.id.contact_row_remove_button));
        // afterViews runs only after all three fields are set, since it reads the text views.
        afterViews();
    }

}
