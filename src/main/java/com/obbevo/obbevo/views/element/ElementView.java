/*
 * Holds the base behavior shared by image, text and clipart element views on a card. The
 * elementView factory picks the subclass from the element's type. The constructor stores the
 * element and scale. Once a subclass has bound its child views, afterViews places and rotates the
 * view and tints the spinner, border and placeholder with the subclass color. It then calls the
 * subclass's loadElement. A locked element leaves the view disabled, and its touches are not
 * consumed.
 */
package com.obbevo.obbevo.views.element;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.models.cards.Element;
import com.obbevo.obbevo.utilities.Views;

public abstract class ElementView extends RelativeLayout implements View.OnClickListener {
  ImageView emptyImageView;
  ProgressBar progressBar;
  View borderView;

  public Element element;
  protected float scale;


// Public methods

  public BaseActivity getActivity() {
    // Precondition: the view's context must be a BaseActivity, or this cast throws.
    return (BaseActivity) getContext();
  }

  public int getViewColor() {
    return getContext().getResources().getColor(viewColor());
  }

  private Drawable getEmptyViewDrawable() {
    return getContext().getDrawable(emptyViewDrawable());
  }

  /**
   * Checks the type in image, text, clipart order. It returns null when the element is none of
   * these, so callers must handle null.
   */
  public static ElementView elementView(Context context, Element element, float scale) {
    if (element.isImageElement()) {
      return ImageElementView_.build(context, element, scale);
    } else if (element.isTextElement()) {
      return TextElementView_.build(context, element, scale);
    } else if (element.isClipartElement()) {
      return ClipartElementView_.build(context, element, scale);
    }

    return null;
  }

  public ElementView(Context context, Element element, float scale) {
    super(context);

    setEnabled(!element.locked);

    this.element = element;
    this.scale = scale;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Short-circuits for locked elements: super is never called and the event isn't consumed.
    return !element.locked && super.onTouchEvent(ev);
  }

  /**
   * Must run after the child views are bound. Size and margins are model values times scale,
   * rounded. For example, width 100 at scale 1.5 gives 150 px, and x 10.3 gives 15 px.
   */
  public void afterViews() {
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
      Math.round(element.width.floatValue() * scale),
      Math.round(element.height.floatValue() * scale));
    layoutParams.setMargins(
      Math.round(element.x.floatValue() * scale),
      Math.round(element.y.floatValue() * scale),
      0,
      0);
    setLayoutParams(layoutParams);

    // A (0,0) pivot rotates around the top-left corner, the same point the margins position, so
    // rotation doesn't shift the placed origin.
    setPivotX(0);
    setPivotY(0);
    setRotation(element.rotation);

    progressBar
      .getIndeterminateDrawable()
      .setColorFilter(getViewColor(), PorterDuff.Mode.SRC_ATOP);

    borderView.setBackground(Views.borderWithColor(getViewColor()));
    emptyImageView.setImageDrawable(getEmptyViewDrawable());
    emptyImageView.setColorFilter(getViewColor());

    setOnClickListener(this);

    // loadElement runs last so subclasses can override the click listener set just above.
    loadElement();
  }

  abstract void loadElement();

  abstract int viewColor();

  abstract int emptyViewDrawable();

  public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
