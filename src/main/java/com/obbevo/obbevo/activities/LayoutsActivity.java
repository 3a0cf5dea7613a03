/*
 * Fetches the layouts that fit the dimensions extra and shows their thumbnails in a two-column
 * staggered grid. afterViews sets up the grid and starts the request. The Retrofit callback hides
 * the progress bar and installs an Adapter over the returned list, with this activity as the
 * selection listener. A tap reaches onItemSelection, which puts the layout's id on the activity's
 * starting intent and finishes with CardEditorActivity.LAYOUT_RESULT as the result code.
 */
package com.obbevo.obbevo.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.parent.RecyclerActivity;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.listeners.OnItemSelectionListener;
import com.obbevo.obbevo.models.cards.Layout;
import com.obbevo.obbevo.utilities.Errors;
import com.obbevo.obbevo.utilities.Layouts;
import com.obbevo.obbevo.views.ViewHolder;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the layouts for the given panel dimensions and returns the chosen layout's id as
 * "layoutId".
 */
public class LayoutsActivity extends RecyclerActivity implements OnItemSelectionListener<Layout> {

    public static final String LAYOUT_ID = "layoutId";

    // Extras
    String dimensions;

    /**
     * The callback is kept in a field so the request started in afterViews reports back here. On
     * failure the progress bar is left visible, and the error goes to Errors.handleRetrofitError.
     */
    private Callback<List<Layout>> callback = new Callback<List<Layout>>() {
        @Override
        public void success(List<Layout> layouts, Response response) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setAdapter(new Adapter(layouts, LayoutsActivity.this));
        }

        @Override
        public void failure(RetrofitError error) {
            Errors.handleRetrofitError(LayoutsActivity.this, error);
        }
    };

    @Override
    public void afterViews() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // dimensions must already be injected by the subclass before this runs. A null value is
        // passed to listLayouts as it is.
        WebServices.cards.listLayouts(dimensions, callback);
    }

    @Override
    public void onItemSelection(Layout layout) {
        // Reusing getIntent() as the result intent means the result also carries every extra the
        // activity was started with, including dimensions.
        getIntent().putExtra(LAYOUT_ID, layout.id);
        setResult(CardEditorActivity.LAYOUT_RESULT, getIntent());
        finish();
    }

    static class Adapter extends RecyclerView.Adapter<ViewHolder<Layout>> {

        private List<Layout> layouts;
        private OnItemSelectionListener<Layout> listener;

        Adapter(List<Layout> layouts, OnItemSelectionListener<Layout> listener) {
            this.layouts = layouts;
            this.listener = listener;
        }

        @Override
        public ViewHolder<Layout> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_catalog_card, parent, false);
            // Sizes each cell for two columns, matching the grid's span count of 2.
            Layouts.setRecyclerViewLayoutParams(view, parent, 2);
            return new ViewHolder<>(view, listener);
        }

        @Override
        public void onBindViewHolder(ViewHolder<Layout> holder, int position) {
            Layout layout = layouts.get(position);
            // Holders are recycled, so the layout a holder stands for is reassigned on every bind.
            holder.object = layout;
            holder.loadImage(layout.thumbnailUrl);
        }

        @Override
        public int getItemCount() {
            return layouts.size();
        }
    }
}
