/*
 * Shows a clipart element as a fixed picture. Once the layout is bound, loadElement fetches the
 * clipart URL with Picasso into imageView. It hides the spinner only on success. It then removes
 * the click listener that the base class set just before. Touches and clicks are ignored, so
 * clipart can't be edited here.
 */
package com.obbevo.obbevo.views.element;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.models.cards.Element;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ClipartElementView extends ElementView {
  public ImageView imageView;


// Public methods

  public ClipartElementView(Context context, Element element, float scale) {
    super(context, element, scale);
  }


// ElementView methods

  @Override
  void loadElement() {
    progressBar.setVisibility(View.VISIBLE);

    Picasso.with(getContext())
      .load(element.clipart.photoUrl)
      .into(imageView, new Callback() {
        @Override
        public void onSuccess() {
          progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onError() {}
      });

    // afterViews sets this view as its click listener right before it calls loadElement, so
    // clearing it here leaves clipart with no click handling.
    setOnClickListener(null);
  }

  @Override
  int viewColor() {
    return R.color.Primary;
  }

  @Override
  int emptyViewDrawable() {
    return R.drawable.empty_image;
  }

  @Override
  public void onClick(View v) {}

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning false means no touch is consumed, even for unlocked clipart, unlike the base
    // class.
    return false;
  }

}
