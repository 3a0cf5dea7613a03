/*
 * Shows one item's two text values in a row with a remove button. Clicking remove detaches the row
 * from its parent and then hands the item to the listener. The fields are bound before afterViews
 * fills them.
 */
package com.obbevo.obbevo.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevo.obbevo.adapters.AlphabetAdapter;

public class OrderRow<T extends AlphabetAdapter.Item> extends RelativeLayout {
    public interface Listener<T> {
        void removeItem(T item);
    }
    T item;
    Listener<T> removeListener;

    public OrderRow(Context context, T item, Listener<T> removeListener) {
        super(context);
        this.item = item;
        this.removeListener = removeListener;
    }

    TextView firstTextView;
    TextView secondTextView;
    Button removeButton;

    void afterViews() {
        firstTextView.setText(item.firstText());
        secondTextView.setText(item.secondText());
        removeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row must already sit inside a ViewGroup here. It is removed from the layout
                // before the listener hears of the item.
                ViewGroup viewGroup = (ViewGroup) getParent();
                viewGroup.removeView(OrderRow.this);
                removeListener.removeItem(item);
            }
        });
    }
}
