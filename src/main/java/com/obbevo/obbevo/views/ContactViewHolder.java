/*
 * Holds one contact row in a RecyclerView and binds its section header, checkbox, name texts and
 * remove button. Taps and the long-press "Delete" menu go to the SelectionListener, and checkbox
 * changes go to the MultiSelectListener. Either listener may be null, which leaves its wiring off.
 * Every callback passes on the public item field, which is set from outside the holder.
 */
package com.obbevo.obbevo.views;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.adapters.AlphabetAdapter;

public class ContactViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener, CompoundButton.OnCheckedChangeListener {

    public TextView sectionHeaderTextView;
    public CheckBox checkBox;
    public TextView firstNameTextView;
    public TextView lastNameTextView;
    public Button removeButton;

    public T item;
    public AlphabetAdapter.SelectionListener<T> listener;

    public MultiSelectListener<T> multiSelectListener;

    public ContactViewHolder(View view, AlphabetAdapter.SelectionListener<T> listener, MultiSelectListener<T> multiSelectListener) {
        super(view);

        sectionHeaderTextView = view.findViewById(R.id.contact_row_section_header);
        checkBox = view.findViewById(R.id.contact_row_checkbox);
        firstNameTextView = view.findViewById(R.id.contact_row_first_name);
        lastNameTextView = view.findViewById(R.id.contact_row_last_name);
        removeButton = view.findViewById(R.id.contact_row_remove_button);

        // The click, context-menu and remove-button handlers are attached only when a listener
        // exists, so the listener field is never reached while null.
        if (listener != null) {
            itemView.setOnClickListener(this);
            itemView.setOnCreateContextMenuListener(this);
            removeButton.setOnClickListener(this);
            this.listener = listener;
        }

        if (multiSelectListener != null) {
            this.multiSelectListener = multiSelectListener;
            checkBox.setOnCheckedChangeListener(this);
            checkBox.setVisibility(View.VISIBLE);
            // In multi-select mode rows get a white background and a visible checkbox; otherwise
            // the checkbox is taken out of the layout.
            itemView.setBackgroundResource(android.R.color.white);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        // Compares by identity: the remove button deletes, and any other click (the row itself)
        // selects.
        if (v == removeButton) {
            listener.onItemDeleted(item);
        } else {
            listener.onItemSelected(item);
        }
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Single menu entry with id 0; this holder handles its click.
        menu.add(Menu.NONE, 0, Menu.NONE, "Delete").setOnMenuItemClickListener(this);
    }

    public boolean onMenuItemClick(MenuItem item) {
        listener.onItemDeleted(this.item);
        // Returning false marks the click as not consumed, so other menu handling can still see
        // it.
        return false;
    }

    /**
     * Also fires for programmatic setChecked calls, so setting a recycled row's checked state
     * notifies the listener.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            multiSelectListener.onMultiItemSelected(item);
        } else {
            multiSelectListener.onMultiItemDeselected(item);
        }
    }

    public interface MultiSelectListener<T> {
        void onMultiItemSelected(T item);

        void onMultiItemDeselected(T item);
    }
}
