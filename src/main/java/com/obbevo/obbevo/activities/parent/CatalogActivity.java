/*
 * Abstract paged grid of catalog items of type T, optionally limited to one category and a search
 * text. afterViews reads categoryId from the intent, titles the screen from getCategory, sets a
 * two-column staggered grid with the subclass's adapter, and calls refresh. refresh clears the
 * adapter and requests a page with the current item count as offset. The shared callback appends
 * each page and asks for the next while pages come back full, and it ignores responses whose
 * search parameter no longer matches or that arrive after destroy. The options menu adds one item
 * per subcategory, and picking one opens this same activity class for that subcategory.
 */
package com.obbevo.obbevo.activities.parent;

import android.net.Uri;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.listeners.OnItemSelectionListener;
import com.obbevo.obbevo.models.Category;
import com.obbevo.obbevo.utilities.Errors;
import com.obbevo.obbevo.views.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class CatalogActivity<T> extends RecyclerActivity {

    /**
     * Page size. Example: for 45 items the calls use offsets 0, 20 and 40, return 20, 20 and 5
     * items, and stop because 5 is not 20.
     */
    private static final Integer LIMIT = 20;

    /**
     * Null means no category filter; an intent value of 0 or a missing extra is turned into null.
     */
    private Long categoryId;

    /**
     * Starts empty and is updated on each query change; responseIsValid compares it with each
     * response's search parameter.
     */
    private String searchText = "";

    /**
     * A request code of -1 means the started activity returns no result to onActivityResult.
     */
    public int categoryResult = -1;


    @Override
    public void afterViews() {
        categoryId = getIntent().getLongExtra("categoryId", 0);
        if (categoryId == 0) {
            categoryId = null;
        }

        Category category = getCategory(categoryId);
        if (category != null) {
            setTitle(category.name);
        }
        // Two columns laid out vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter());

        refresh();
    }

    /**
     * refresh and the callback call this many times and clear or fill its items list, so it must
     * return the same adapter each time.
     */
    public abstract CatalogAdapter<T> adapter();

    /**
     * The implementation runs the request and passes the resulting list and response to callback.
     */
    public abstract void makeWebCall(Long categoryId, Integer limit, Integer offset, String searchText, Callback<List<T>> callback);

    public void refresh() {
        // Clearing first makes the following request start at offset 0.
        adapter().items.clear();
        adapter().notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        makeWebCall();
    }

    private void makeWebCall() {
        // The offset equals the number of items already loaded, so each page starts right after
        // the previous one.
        makeWebCall(categoryId, LIMIT, adapter().getItemCount(), searchText, callback);
    }

    public abstract Category getCategory(Long categoryId);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        Category category = getCategory(categoryId);
        if (category != null && category.subcategories != null) {
            for (Category item : category.subcategories) {
                // The subcategory id becomes the menu item id through intValue, which keeps only
                // the low 32 bits; the default branch turns it back into a Long.
                menu.add(Menu.NONE, item.id.intValue(), Menu.NONE, item.name);
            }
        }
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();
        // The search field is wired here directly, so onQueryTextChange reacts to typing without
        // the search item being selected.
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Typing is handled by the SearchView itself, so selecting the item does nothing
                // else.
                break;

            case android.R.id.home:
                this.onBackPressed();
                break;

            default:
                // Opens a new instance of the same concrete class, narrowed to the chosen
                // subcategory.
                Intent intent = new Intent(this, this.getClass());
                intent.putExtra("categoryId", Long.valueOf(item.getItemId()));
                startActivityForResult(intent, categoryResult);
                break;
        }
        return true;
    }


    public boolean responseIsValid(Response response) {
        // Example: the user types "ca" and then "cat". The "ca" response arrives after searchText
        // is "cat", fails the comparison, and is not added to the list.
        return searchText.equals(Uri.parse(response.getUrl()).getQueryParameter("search")) && !activityHasEnded;
    }

    public abstract static class CatalogAdapter<U> extends RecyclerView.Adapter<ViewHolder<U>> {

        public OnItemSelectionListener<U> listener;

        public List<U> items = new ArrayList<U>();

        @Override
        public abstract ViewHolder<U> onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public abstract void onBindViewHolder(ViewHolder<U> itemViewHolder, int position);

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    Callback<List<T>> callback = new Callback<List<T>>() {
        @Override
        public void success(List<T> list, Response response) {
            // An ignored response changes nothing, not even the progress bar.
            if (responseIsValid(response)) {

                progressBar.setVisibility(View.GONE);

                adapter().items.addAll(list);
                adapter().notifyDataSetChanged();

                // A full page means more items may follow
                if (list.size() == LIMIT) {
                    makeWebCall();
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // Failures go to the shared error handler without the staleness check used for
            // successes.
            Errors.handleRetrofitError(CatalogActivity.this, error);
        }
    };

    @Override
    public boolean onQueryTextChange(String text) {
        // Every change, even one character, starts over from offset 0.
        searchText = text;
        refresh();
        // Returning false leaves the SearchView's default behaviour in place.
        return false;
    }
}
