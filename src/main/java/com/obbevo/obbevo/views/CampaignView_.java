/*
 * Subclass of CampaignView that inflates view_campaign into itself and binds the progress bar,
 * content layout, image, text and button. It then calls afterViews, which starts the campaign
 * request. The constructors only register this view with its own notifier; each build overload
 * then calls onFinishInflate, which inflates once and notifies, so onViewChanged binds the fields.
 * Creating the view through build is therefore what triggers the network load.
 */
package com.obbevo.obbevo.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.interfaces.Resource;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CampaignView_<T extends CampaignView.Item>
    extends CampaignView<T>
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflation so a second onFinishInflate call, from build or the framework,
     * neither re-inflates nor reloads.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CampaignView_(BaseActivity context, Resource<T> resource) {
        super(context, resource);
        init_();
    }

    public CampaignView_(BaseActivity context, Resource<T> resource, String buttonText, OnClickListener buttonListener) {
        super(context, resource, buttonText, buttonListener);
        init_();
    }

    public static <T extends Item> CampaignView<T> build(BaseActivity context, Resource<T> resource) {
        CampaignView_<T> instance = new CampaignView_<T>(context, resource);
        // Views built in code get no framework inflation callback, so this call does the
        // inflating, binding and loading before returning.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_campaign, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this instance's notifier so registerOnViewChangedListener attaches
        // to it, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong expected type shows up as a ClassCastException at the caller's
        // assignment.
        return ((T) findViewById(id));
    }

    /**
     * Like the two-argument build but passes button text and listener; the button shows after a
     * successful load only if both are non-null.
     */
    public static <T extends Item> CampaignView<T> build(BaseActivity context, Resource<T> resource, String buttonText, OnClickListener buttonListener) {
        CampaignView_<T> instance = new CampaignView_<T>(context, resource, buttonText, buttonListener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        this.linearLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayout));
        this.imageView = ((ImageView) hasViews.internalFindViewById(R.id.imageView));
        this.textView = ((TextView) hasViews.internalFindViewById(R.id.textView));
        this.button = ((Button) hasViews.internalFindViewById(R.id.button));
        // Called last because the load callback started by afterViews writes to all five fields.
        afterViews();
    }

}
