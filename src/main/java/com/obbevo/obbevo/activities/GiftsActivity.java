/*
 * Lists the gifts of one category so the user can pick one. It feeds CatalogActivity a category
 * lookup, a cached adapter and the catalog gifts request. Selecting a gift opens GiftActivity_ for
 * a result. onGiftResult then passes the chosen variation back to this screen's own caller under
 * the same result code.
 */
package com.obbevo.obbevo.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.parent.CatalogActivity;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.listeners.OnItemSelectionListener;
import com.obbevo.obbevo.managers.GiftCategoryManager;
import com.obbevo.obbevo.models.Category;
import com.obbevo.obbevo.models.catalog.CatalogGift;
import com.obbevo.obbevo.utilities.Dimensions;
import com.obbevo.obbevo.views.ViewHolder;

import retrofit.Callback;

public class GiftsActivity extends CatalogActivity implements OnItemSelectionListener<CatalogGift> {

    public Long categoryId;
    GiftCategoryManager giftCategoryManager;

    @Override
    public Category getCategory(Long categoryId) {
        return giftCategoryManager.getCategory(categoryId);
    }

    private CatalogGiftsAdapter adapter;

    @Override
    public void afterViews() {
        super.afterViews();
        // Set after super.afterViews, so it replaces any value the parent assigns there.
        categoryResult = OrderActivity.GIFT_RESULT;
    }

    @Override
    public CatalogActivity.CatalogAdapter adapter() {
        // Created once and cached, so every call returns the same adapter with its loaded items.
        if (adapter == null) {
            adapter = new CatalogGiftsAdapter(this);
        }
        return adapter;
    }

    @Override
    public void makeWebCall(
            Long id, Integer limit, Integer offset, String search, Callback callback) {
        WebServices.catalog.listGifts(id, limit, offset, search, callback);
    }

    private static class CatalogGiftsAdapter extends CatalogActivity.CatalogAdapter<CatalogGift> {

        public CatalogGiftsAdapter(OnItemSelectionListener<CatalogGift> listener) {
            this.listener = listener;
        }

        @Override
        public ViewHolder<CatalogGift> onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.view_catalog_gift, parent, false);
            ImageView imageView = v.findViewById(R.id.holder_image_view);
            setLayoutParamsForImageView(imageView, parent);
            return new ViewHolder<>(v, listener);
        }

        private void setLayoutParamsForImageView(ImageView imageView, ViewGroup parent) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // The image height is half the parent's measured width, less 10dp in pixels. For
            // example, a 1000-pixel-wide parent with 10dp at 30 pixels gives 500 - 30 = 470.
            layoutParams.height = ((parent.getMeasuredWidth() / 2) - Dimensions.pixelsFromDip(10));
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public void onBindViewHolder(ViewHolder<CatalogGift> holder, int position) {
            CatalogGift catalogGift = items.get(position);
            // The holder keeps the item so that a tap can report this CatalogGift to the listener.
            holder.object = catalogGift;
            holder.textView.setText(catalogGift.name);
            holder.loadImage(catalogGift.imageUrl);
        }
    }

    /* CALLBACKS */
    @Override
    public void onItemSelection(CatalogGift catalogGift) {
        // GiftsActivity_.onActivityResult matches on the request code GIFT_RESULT.
        GiftActivity_.intent(this)
                .giftId(catalogGift.id)
                .giftName(catalogGift.name)
                .startForResult(OrderActivity.GIFT_RESULT);
    }

    /**
     * Reuses this screen's launch intent as the result and adds the variation id and sku under the
     * same keys GiftActivity uses.
     */
    public void onGiftResult(Long giftVariationId, String gift) {
        getIntent().putExtra("gift", gift);
        getIntent().putExtra("giftVariationId", giftVariationId);
        setResult(OrderActivity.GIFT_RESULT, getIntent());
        finish();
    }
}
