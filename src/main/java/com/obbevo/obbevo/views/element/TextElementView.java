/*
 * Shows a card element's HTML text and opens an editor for it. loadElement renders
 * element.text.text into textView or shows the empty placeholder instead. onClick launches the
 * text editor and stores this view in the static selected field. setHtml writes edited HTML back,
 * redraws it and saves the active card.
 */
package com.obbevo.obbevo.views.element;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.CardEditorActivity;
import com.obbevo.obbevo.activities.TextEditorActivity_;
import com.obbevo.obbevo.models.cards.Element;
import com.obbevo.obbevo.utilities.HtmlConverter;

public class TextElementView extends ElementView {

    TextView textView;

    public static TextElementView selected;

    public TextElementView(Context context, Element element, float cardScale) {
        super(context, element,cardScale);
    }

    @Override
    void loadElement() {
        // A null text object, null string or empty string all count as empty; for example, ""
        // clears textView and shows emptyImageView.
        if(element.text != null && element.text.text != null && !element.text.text.isEmpty()) {
            textView.setText(HtmlConverter.spannableString(element.text.text));
            // Vertical centering is combined by bitwise OR with the horizontal alignment that
            // HtmlConverter reads from the HTML.
            textView.setGravity(Gravity.CENTER_VERTICAL | HtmlConverter.textAlignment(element.text.text));
            emptyImageView.setVisibility(View.GONE);
        } else {
            textView.setText("");
            emptyImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    int viewColor() {
        return R.color.TextBox;
    }

    @Override
    int emptyViewDrawable() {
        return R.drawable.empty_text;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onClick(View view) {
        TextEditorActivity_.intent(getContext()).html(element.text.text).startForResult(CardEditorActivity.TEXT_RESULT);
        // Static, so only the most recently clicked text view is remembered.
        selected = this;
    }

    public void setHtml(String html) {
        // The model is changed first so both loadElement and saveCard see the new HTML.
        element.text.text = html;
        loadElement();
        CardEditorActivity.active.saveCard();
    }

}
