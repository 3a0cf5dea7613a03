/*
 * Picture part of an Element. update records its placement as fractions of the edit view, the
 * reverse of Element.sizeImageView.
 */
package com.obbevo.obbevo.models.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.annotations.SerializedName;

public class ElementPicture {
    public Long photo;

    @SerializedName("photo_url")
    public String photoUrl;
    public Float x;
    public Float y;
    public Float width;
    public Float height;

    public void update(View selectedView, View editView) {
        ViewGroup.LayoutParams viewParams = editView.getLayoutParams();

        FrameLayout.LayoutParams elementParams =
                (FrameLayout.LayoutParams) selectedView.getLayoutParams();

        // Each pixel value is divided by the edit view's width or height, so a 30-pixel leftMargin
        // in a 300-pixel-wide view stores x as 0.1. selectedView must have FrameLayout params.
        x = ((float) elementParams.leftMargin) / viewParams.width;
        y = ((float) elementParams.topMargin) / viewParams.height;
        width = ((float) elementParams.width) / viewParams.width;
        height = ((float) elementParams.height) / viewParams.height;
    }
}
