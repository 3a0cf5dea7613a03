/*
 * Attaches a TextElementView to the view_element layout using the AndroidAnnotations notifier
 * mechanism. The constructor puts the instance on its own OnViewChangedNotifier. build runs
 * onFinishInflate, whose first call inflates the layout and notifies that notifier. onViewChanged
 * then fills textView, emptyImageView, progressBar and borderView before calling afterViews.
 */
package com.obbevo.obbevo.views.element;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.models.cards.Element;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TextElementView_ extends TextElementView implements HasViews, OnViewChangedListener {

    /**
     * Guards the inflate-and-notify step so it happens at most once per instance, however often
     * onFinishInflate is called.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TextElementView_(Context context, Element element, float cardScale) {
        super(context, element, cardScale);
        init_();
    }

    public static TextElementView build(Context context, Element element, float cardScale) {
        // The element is constructed in code rather than from XML, so onFinishInflate is called
        // here to inflate and bind the views before the instance is returned.
        TextElementView_ instance = new TextElementView_(context, element, cardScale);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_element, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this instance's notifier makes the registration below target it; restoring
        // the old one afterwards leaves the shared current notifier unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong type only fails at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        emptyImageView = (ImageView)hasViews.internalFindViewById(R.id.emptyImageView);
        progressBar = (ProgressBar)hasViews.internalFindViewById(R.id.progressBar);
        borderView = hasViews.internalFindViewById(R.id.borderView);
        textView = (TextView)hasViews.internalFindViewById(R.id.textView);
        afterViews();
    }
}
