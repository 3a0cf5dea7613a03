/*
 * Shows a two-column staggered grid that combines featured gifts from the catalog service with
 * categories from GiftCategoryManager, and starts the Intent a selected item supplies. The two
 * sources arrive separately: callback stores featured gifts, and loadedNewCategories fires when
 * the manager has categories. Both paths call showFeaturedGiftsAndCatalogCategories, which does
 * nothing until both lists are non-null. giftCategoryManager must be set before afterViews, which
 * registers this fragment as its listener.
 */
package com.obbevo.obbevo.fragments;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obbevo.obbevo.adapters.GiftCategoriesAdapter;
import com.obbevo.obbevo.fragments.parent.RecyclerFragment;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.listeners.OnItemSelectionListener;
import com.obbevo.obbevo.managers.AbstractCategoryManager;
import com.obbevo.obbevo.managers.GiftCategoryManager;
import com.obbevo.obbevo.models.Category;
import com.obbevo.obbevo.models.catalog.CatalogGift;
import com.obbevo.obbevo.utilities.Errors;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GiftCategoriesFragment extends RecyclerFragment implements AbstractCategoryManager.Listener,
        OnItemSelectionListener<Intent> {

    /**
     * Set in the subclass's onCreate, before any view exists; afterViews and both callbacks use
     * it.
     */
    GiftCategoryManager giftCategoryManager;

    /**
     * Null until the first successful response, so categories that arrive first wait for it.
     */
    private List<CatalogGift> featuredGifts;

    public void afterViews() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        giftCategoryManager.listener = this;
        WebServices.catalog.listFeaturedGifts(callback);
    }

    Callback<List<CatalogGift>> callback = new Callback<List<CatalogGift>>() {
        @Override
        public void success(List<CatalogGift> featuredGifts, Response response) {
            GiftCategoriesFragment.this.featuredGifts = featuredGifts;
            // The categories are read from the manager here, so this call succeeds if they loaded
            // before the gifts did.
            showFeaturedGiftsAndCatalogCategories(GiftCategoriesFragment.this.featuredGifts,
                    giftCategoryManager.getCategories());
        }

        @Override
        public void failure(RetrofitError error) {
            Errors.handleRetrofitError(getBaseActivity(), error);
        }
    };

    // The adapter is only set once, after both featured gifts and categories have arrived.
    public void showFeaturedGiftsAndCatalogCategories(List<CatalogGift> featuredGifts, List<Category> categories) {
        if (featuredGifts != null && categories != null) {
            // The adapter is built only once. If the fragment is detached or its view destroyed, the
            // adapter stays unset, so a later call (afterViews asks again) can still set it.
            if (recyclerView != null && recyclerView.getAdapter() == null && getActivity() != null) {
                recyclerView.setAdapter(new GiftCategoriesAdapter(featuredGifts, categories,
                        this, getActivity()));
                // The progress bar is hidden only together with setting the adapter, so it stays
                // visible after a failure or while either list is missing.
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadedNewCategories(List<Category> categories) {
        // The manager's current list is read instead of the argument, so both paths use the same
        // source.
        showFeaturedGiftsAndCatalogCategories(featuredGifts, giftCategoryManager.getCategories());
    }

    @Override
    public void onItemSelection(Intent intent) {
        // The Intent comes from the selected adapter item and is started by the host activity.
        getActivity().startActivity(intent);
    }
}
