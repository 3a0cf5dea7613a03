/*
 * RecyclerView adapter that shows items as two text lines grouped under section headers, with a
 * header shown only where an item's section title differs from the previous item's. Unsorted input
 * therefore repeats a title wherever its run starts again. The constructor picks the mode: a
 * SelectionListener, optionally with a remove button on each row, or a shared selectedItems list
 * that the rows' check boxes edit through the MultiSelectListener callbacks.
 */
package com.obbevo.obbevo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.views.ContactViewHolder;

import java.util.List;

public class AlphabetAdapter<T extends AlphabetAdapter.Item> extends RecyclerView.Adapter<ContactViewHolder> implements ContactViewHolder.MultiSelectListener<T> {

    private List<T> items;
    /**
     * Shared with the caller and edited in place; it is null unless the second constructor was
     * used, and being non-null is what turns on multi-select.
     */
    private List<T> selectedItems;
    private boolean showRemoveButton = false;
    public SelectionListener<T> listener;

    public interface SelectionListener<T> {
        void onItemSelected(T item);
        void onItemDeleted(T item);
    }

    public interface Item {

        String sectionTitle();
        String firstText();
        String secondText();
    }

    public AlphabetAdapter(List<T> list, SelectionListener<T> listener) {
        items = list;
        this.listener = listener;
    }

    public AlphabetAdapter(List<T> items, List<T> selectedItems) {
        this.items = items;
        this.selectedItems = selectedItems;
    }

    public AlphabetAdapter(List<T> items, SelectionListener<T> listener, boolean showRemoveButton) {
        this(items, listener);
        this.showRemoveButton = showRemoveButton;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_contact_row, parent, false);

        // The adapter passes itself as the multi-select listener only when a selection list
        // exists, so holders in listener mode never reach onMultiItemSelected with a null list.
        return new ContactViewHolder<>(view, listener, selectedItems != null ? this : null);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        T item = items.get(position);
        holder.item = item;
        // Visibility is set on every bind because holders are recycled, and a row that showed a
        // header may now sit inside a section.
        holder.sectionHeaderTextView.setVisibility(showSectionHeaderAtPosition(position) ? View.VISIBLE : View.GONE);
        holder.sectionHeaderTextView.setText(item.sectionTitle());
        holder.firstNameTextView.setText(item.firstText());
        holder.lastNameTextView.setText(item.secondText());
        holder.removeButton.setVisibility(showRemoveButton ? View.VISIBLE : View.GONE);
        if (showRemoveButton) {
            // This clears any context menu listener on the row when the remove button is shown.
            holder.itemView.setOnCreateContextMenuListener(null);
        }
        if (selectedItems != null) {
            // The check box mirrors membership in the shared list, tested with equals.
            holder.checkBox.setChecked(selectedItems.contains(item));
        }
    }

    private boolean showSectionHeaderAtPosition(int position) {
        // Example: titles A, A, B give headers at positions 0 and 2, and position 0 always has
        // one.
        if (position == 0) {
            return true;
        }
        T item = items.get(position - 1);
        T current = items.get(position);
        return !item.sectionTitle().equals(current.sectionTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onMultiItemSelected(T object) {
        // The contains check keeps the list free of duplicates even if a check fires twice.
        if (!selectedItems.contains(object)) {
            selectedItems.add(object);
        }
    }

    @Override
    public void onMultiItemDeselected(T object) {
        selectedItems.remove(object);
    }

}
