/*
 * Builds a ClipartElementView whose child views come from R.layout.view_element. The constructor
 * registers the instance with its own AndroidAnnotations notifier. build then calls
 * onFinishInflate, which inflates the layout once and fires the notifier. onViewChanged binds the
 * four child views and calls afterViews, so loadElement runs only after every field is set.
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

public final class ClipartElementView_ extends ClipartElementView
  implements HasViews, OnViewChangedListener {

  /**
   * Guards against inflating a second time if the framework also calls onFinishInflate on this
   * instance.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ClipartElementView_(Context context, Element element, float scale) {
    super(context, element, scale);
    init_();
  }

  /**
   * Callers should use build rather than the constructor: only build triggers inflation, and with
   * it view binding and loading.
   */
  public static ClipartElementView build(Context context, Element element, float scale) {
    ClipartElementView_ instance = new ClipartElementView_(context, element, scale);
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
    // Registration goes to whichever notifier is current, so this instance's notifier is swapped
    // in for the call and the previous one is restored afterwards.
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
    emptyImageView = (ImageView) hasViews.internalFindViewById(R.id.emptyImageView);
    progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
    borderView = hasViews.internalFindViewById(R.id.borderView);
    imageView = (ImageView) hasViews.internalFindViewById(R.id.imageView);
    // afterViews runs last because it uses progressBar, borderView and emptyImageView, and its
    // loadElement uses imageView.
    afterViews();
  }

}
