/*
 * Lets the user pick items from a searchable alphabetized list and hands their ids back to the
 * caller. afterViews asks the concrete subclass to load items through loadItems. The shared
 * callback stores them, rebuilds the selection from preselectedIds and draws the list. Each search
 * text change filters the stored items and installs a new AlphabetAdapter. The up button puts the
 * ids of selectedItems on the intent under the subclass's resultCode before navigating up.
 */
package com.obbevo.obbevo.activities;

import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obbevo.obbevo.activities.parent.RecyclerActivity;
import com.obbevo.obbevo.adapters.AlphabetAdapter;
import com.obbevo.obbevo.interfaces.Identifiable;
import com.obbevo.obbevo.interfaces.Searchable;
import com.obbevo.obbevo.utilities.Errors;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * An Abstract base class for allowing the user to select items from a recyclerView of alphabetized items.
 * If you need to leverage this for multiple views, this is your base.
 */
public abstract class SelectionActivity<T extends AlphabetAdapter.Item & Identifiable & Searchable> extends RecyclerActivity {
    /**
     * Starts empty, so a redraw before any query still calls passesSearch with a non-null string.
     */
    String searchText = "";
    List<T> items;
    /**
     * Ids to mark as selected once items load; ids with no matching item are dropped.
     */
    ArrayList<Long> preselectedIds;
    /**
     * Stays null until the load succeeds, and upButtonSelected sets no result while it is null.
     * The same list object is handed to every new adapter.
     */
    List<T> selectedItems;
    MenuItem searchItem;

    /**
     * The implementation must report through callback's success or failure; only success hides the
     * progress bar and fills the list.
     */
    abstract void loadItems(Callback<List<T>> callback);
    /**
     * Result code set alongside the returned ids.
     */
    abstract int resultCode();

    @Override
    public void afterViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager is set first so the adapter installed in success has one to lay out
        // with.
        loadItems(callback);
    }

    private Callback<List<T>> callback = new Callback<List<T>>() {
        @Override
        public void success(List<T> items, Response response) {
            SelectionActivity.this.items = items;
            selectedItems = new ArrayList<>();
            // selectedItems follows the order of preselectedIds, not of items: ids [7, 3] against
            // items with ids 3, 5, 7 give [item 7, item 3]. A repeated id adds its item twice.
            for (Long preselectedId: preselectedIds) {
                for (T item: items) {
                    // equals compares the Long values; == would compare boxed references and could
                    // miss equal ids.
                    if (item.getId().equals(preselectedId)) {
                        selectedItems.add(item);
                    }
                }
            }
            progressBar.setVisibility(View.GONE);
            updateRecyclerView();
        }

        @Override
        public void failure(RetrofitError e) {
            // On failure no list is drawn and the progress bar stays as it was.
            Errors.handleRetrofitError(SelectionActivity.this, e);
        }
    };

    @Override
    public void afterMenu() {
        ((SearchView) searchItem.getActionView()).setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextChange(String searchText) {
        // Kept so later redraws reuse the current query.
        this.searchText = searchText;
        updateRecyclerView();
        // Returning false leaves the SearchView free to run its default handling as well.
        return false;
    }

    public void updateRecyclerView() {
        // A fresh adapter per change; while items is still null this shows an empty list.
        recyclerView.setAdapter(new AlphabetAdapter<T>(filterItems(items, searchText), selectedItems));
    }

    /**
     * Keeps matching items in their original order; null items yield an empty list rather than
     * null.
     */
    public List<T> filterItems(List<T> items, String searchText) {
        ArrayList<T> result = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (item.passesSearch(searchText)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    @Override
    public void upButtonSelected() {
        // Send back selected ids to the calling component
        if (selectedItems != null) {
            List<Long> selectedItemIds = new ArrayList<>();
            for (T item : selectedItems) {
                selectedItemIds.add(item.getId());
            }

            // The ids are written to this activity's own intent as a Long array, which is then
            // handed back as the result data.
            getIntent().putExtra("selectedItems", selectedItemIds.toArray(new Long[selectedItemIds.size()]));
            setResult(resultCode(), getIntent());
        }
        // Runs whether or not a result was set.
        super.upButtonSelected();
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }
}
