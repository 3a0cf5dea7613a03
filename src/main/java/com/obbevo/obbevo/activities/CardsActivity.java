/*
 * Lists catalog cards in a recycler view and opens the matching screen when one is tapped. The
 * CatalogActivity parent drives loading through makeWebCall, which forwards the category, paging
 * and query arguments to the catalog web service. Results appear through the adapter, which is
 * built once, and categories are looked up through catalogManager. Taps come back to
 * onItemSelection through the adapter's view holders.
 */
package com.obbevo.obbevo.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.parent.CatalogActivity;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.listeners.OnItemSelectionListener;
import com.obbevo.obbevo.managers.CardCategoryManager;
import com.obbevo.obbevo.models.Category;
import com.obbevo.obbevo.models.catalog.CatalogCard;
import com.obbevo.obbevo.utilities.Layouts;
import com.obbevo.obbevo.views.ViewHolder;

import retrofit.Callback;

public class CardsActivity extends CatalogActivity<CatalogCard> implements OnItemSelectionListener<CatalogCard> {
    /**
     * Filled from the categoryId launch extra by CardsActivity_ before views are bound.
     */
    public Long categoryId;

    /**
     * Assigned in CardsActivity_ init_ before super.onCreate.
     */
    CardCategoryManager catalogManager;

    private CatalogCardsAdapter adapter;

    @Override
    public Category getCategory(Long categoryId) {
        return catalogManager.getCategory(categoryId);
    }

    @Override
    public CatalogAdapter<CatalogCard> adapter() {
        // Built once and reused, so the parent always gets the same adapter and the same item
        // list.
        if (adapter == null) {
            adapter = new CatalogCardsAdapter(this);
        }
        return adapter;
    }

    @Override
    public void makeWebCall(Long categoryId, Integer limit, Integer offset, String query, Callback callback) {
        WebServices.catalog.listCards(categoryId, limit, offset, query, callback);
    }

    @Override
    public void onItemSelection(CatalogCard catalogCard) {
        // Sendable cards go to the type picker along with their preview images; every other kind
        // opens the editor directly by id.
        if (catalogCard.objectName.equals("sendablecard")) {
            CardTypeActivity_.intent(this)
                    .cardId(catalogCard.id)
                    .orientation(catalogCard.orientation)
                    .previewUrl(catalogCard.getThumbnailPath())
                    .insideUrl(catalogCard.insideImage)
                    .start();
        } else {
            CardEditorActivity_
                    .intent(this)
                    .cardId(catalogCard.id)
                    .start();
        }


    }

    private static class CatalogCardsAdapter extends CatalogAdapter<CatalogCard> {
        public CatalogCardsAdapter(OnItemSelectionListener<CatalogCard> listener) {
            this.listener = listener;
        }

        @Override
        public ViewHolder<CatalogCard> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_catalog_card, parent, false);
            Layouts.setRecyclerViewLayoutParams(view, parent, 2);

            // Each holder gets the activity as its listener, so taps reach onItemSelection.
            return new ViewHolder<>(view, listener);
        }

        @Override
        public void onBindViewHolder(ViewHolder<CatalogCard> holder, int position) {
            CatalogCard card = items.get(position);
            // Storing the card on the holder lets a tap report which card was chosen.
            holder.object = card;
            holder.loadImage(card.getThumbnailPath());
        }
    }
}
