/*
 * Row view that shows an alphabet-list item's two texts and hides the first line when it is empty.
 * Its view fields are set by the AlphabetRow_ subclass before afterViews runs.
 */
package com.obbevo.obbevo.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevo.obbevo.adapters.AlphabetAdapter;

public class AlphabetRow extends RelativeLayout {

    TextView firstTextView;

    TextView secondTextView;

    Button removeButton;

    AlphabetAdapter.Item item;

    public AlphabetRow(Context context, AlphabetAdapter.Item item) {
        super(context);
        this.item = item;
    }

    public void afterViews() {
        // GONE takes the empty first text out of the layout instead of leaving a blank gap above
        // the second.
        if(item.firstText().isEmpty()) {
            firstTextView.setVisibility(View.GONE);
        }
        else {
            firstTextView.setText(item.firstText());
        }

        secondTextView.setText(item.secondText());
    }
}
