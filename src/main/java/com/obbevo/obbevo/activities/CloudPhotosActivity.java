/*
 * Fetches the account's photos in one request and shows them as a two-column staggered grid of
 * large thumbnails. afterViews starts the request, the callback swaps the progress bar for an
 * Adapter over the returned list, and the Adapter's view holders report taps back through
 * onItemSelection, which hands the photo to ImageElementView.selected and closes the screen.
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
import com.obbevo.obbevo.models.photos.CloudPhoto;
import com.obbevo.obbevo.utilities.Errors;
import com.obbevo.obbevo.utilities.Layouts;
import com.obbevo.obbevo.views.ViewHolder;
import com.obbevo.obbevo.views.element.ImageElementView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the photos uploaded to the user's account. The chosen one goes into the image element
 * that opened this screen.
 */
public class CloudPhotosActivity extends RecyclerActivity implements OnItemSelectionListener<CloudPhoto> {

    /**
     * On success the whole returned list becomes the adapter's data at once; on failure handling
     * is left to Errors.
     */
    private Callback<List<CloudPhoto>> callback = new Callback<List<CloudPhoto>>() {
        @Override
        public void success(List<CloudPhoto> photos, Response response) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setAdapter(new Adapter(photos, CloudPhotosActivity.this));
        }

        @Override
        public void failure(RetrofitError error) {
            Errors.handleRetrofitError(CloudPhotosActivity.this, error);
        }
    };

    @Override
    public void afterViews() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // No search, offset or limit: every photo in one page.
        WebServices.photos.list(null, null, null, callback);
    }

    @Override
    public void onItemSelection(CloudPhoto photo) {
        // The static selected element may be null; the screen still finishes, so a tap always
        // closes it.
        if (ImageElementView.selected != null) {
            ImageElementView.selected.setCloudPhoto(photo);
        }
        finish();
    }

    static class Adapter extends RecyclerView.Adapter<ViewHolder<CloudPhoto>> {

        private List<CloudPhoto> photos;
        private OnItemSelectionListener<CloudPhoto> listener;

        Adapter(List<CloudPhoto> photos, OnItemSelectionListener<CloudPhoto> listener) {
            this.photos = photos;
            this.listener = listener;
        }

        @Override
        public ViewHolder<CloudPhoto> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_catalog_card, parent, false);
            // The 2 passed here matches the span count of the grid set in afterViews.
            Layouts.setRecyclerViewLayoutParams(view, parent, 2);
            return new ViewHolder<>(view, listener);
        }

        @Override
        public void onBindViewHolder(ViewHolder<CloudPhoto> holder, int position) {
            CloudPhoto photo = photos.get(position);
            // The holder was given the listener in onCreateViewHolder; setting object here binds
            // this position's photo to the recycled holder.
            holder.object = photo;
            holder.loadImage(photo.largeThumb);
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
