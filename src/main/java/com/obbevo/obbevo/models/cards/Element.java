/*
 * Gson-mapped card element, whose image, text or clipart part decides what kind it is.
 * sizeImageView turns the picture's stored offsets and size into pixel layout params inside the
 * scaled element.
 */
package com.obbevo.obbevo.models.cards;

import android.widget.FrameLayout;
import android.widget.ImageView;

public class Element {
    public Float x;
    public Float y;
    public Integer location;
    public Boolean locked;
    public String type;
    public Float width;
    public Float height;
    public ElementPicture image;
    public ElementText text;
    public ElementClipart clipart;
    public Float rotation;

    public void sizeImageView(ImageView imageView, float scale) {
        FrameLayout.LayoutParams elementParams =
                (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Picture values are multiplied by the element's scaled size. Width 200 at scale 1.5 with
        // image.x 0.1 gives leftMargin round(0.1 × 300) = 30. A missing x or y counts as 0, and a
        // missing width or height fills the element.
        elementParams.leftMargin = value(image.x, 0f, (width * scale));
        elementParams.topMargin = value(image.y, 0f, (height * scale));
        elementParams.width = value(image.width, 1f, (width * scale));
        elementParams.height = value(image.height, 1f, (height * scale));

        imageView.setLayoutParams(elementParams);
    }

    int value(Float value, Float defaultValue, float constant) {
        return Math.round((value == null ? defaultValue : value) * constant);
    }

    public boolean isImageElement() {
        return image != null;
    }

    public boolean isTextElement() {
        return text != null;
    }

    public boolean isClipartElement() {
        return clipart != null;
    }
}
