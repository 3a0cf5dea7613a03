/*
 * Binds an ImageElementView to its layout through the AndroidAnnotations view-binding hooks. The
 * constructor registers the instance on its own OnViewChangedNotifier. build then calls
 * onFinishInflate, which inflates view_element once and fires that notifier. As a result,
 * onViewChanged looks up the four child views, assigns them to the inherited fields and calls
 * afterViews.
 */
package com.obbevo.obbevo.views.element;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.models.cards.Element;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageElementView_ extends ImageElementView implements HasViews, OnViewChangedListener {

    /**
     * Set by the first onFinishInflate, so repeated calls skip inflating and rebinding and only
     * reach the parent's onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ImageElementView_(Context context, Element element, float cardScale) {
        super(context, element, cardScale);
        init_();
    }

    public static ImageElementView build(Context context, Element element, float cardScale) {
        ImageElementView_ instance = new ImageElementView_(context, element, cardScale);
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
        // Briefly makes this instance's notifier the current one so the registration lands on it,
        // then restores the previous notifier so other bindings are undisturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs right after view_element is inflated into this view; afterViews is called last so
        // every field is already assigned when it runs.
        emptyImageView = (ImageView)hasViews.internalFindViewById(R.id.emptyImageView);
        progressBar = (ProgressBar)hasViews.internalFindViewById(R.id.progressBar);
        borderView = hasViews.internalFindViewById(R.id.borderView);
        imageView = (ImageView)hasViews.internalFindViewById(R.id.imageView);
        afterViews();
    }
}
