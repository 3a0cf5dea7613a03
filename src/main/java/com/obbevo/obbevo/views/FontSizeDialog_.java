/*
 * Builds a FontSizeDialog and inflates the dialog_font_size layout into it once. It binds the size
 * preview and the seek bar and wires the three alignment buttons to the matching methods. The
 * constructor registers the instance with its own OnViewChangedNotifier. build then calls
 * onFinishInflate, which inflates the layout and triggers onViewChanged, so every field is set
 * before afterViews reads the seek bar.
 */
package com.obbevo.obbevo.views;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obbevo.obbevo.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FontSizeDialog_
    extends FontSizeDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a second onFinishInflate call from inflating the layout twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FontSizeDialog_(Context context, int initialSize, FontSizeDialog.Listener listener) {
        super(context, initialSize, listener);
        init_();
    }

    public static FontSizeDialog build(Context context, int initialSize, FontSizeDialog.Listener listener) {
        FontSizeDialog_ instance = new FontSizeDialog_(context, initialSize, listener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.dialog_font_size, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only while registering, so the static call
        // attaches to it. Restoring the previous notifier leaves any other view under construction
        // unaffected.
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
        textView = ((TextView) hasViews.internalFindViewById(R.id.textView));
        seekBar = ((SeekBar) hasViews.internalFindViewById(R.id.seekBar));
        {
            View view = hasViews.internalFindViewById(R.id.leftAlignmentButton);
            // A button missing from the layout is skipped instead of failing; the same check
            // guards the other two alignment buttons.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FontSizeDialog_.this.leftAlignmentButton();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.centerAlignmentButton);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FontSizeDialog_.this.centerAlignmentButton();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.rightAlignmentButton);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FontSizeDialog_.this.rightAlignmentButton();
                    }

                });
            }
        }
        // Must come after the bindings, because afterViews attaches a listener to seekBar and
        // writes to textView.
        afterViews();
    }

}
