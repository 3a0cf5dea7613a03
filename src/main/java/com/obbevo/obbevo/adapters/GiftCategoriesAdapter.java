/*
 * Builds all tiles up front as start intents: one per featured catalog gift, then one per
 * category, in that order. The tapped intent is passed to the listener as the selection. Each
 * intent carries its tile image under the ImagePath extra, and gift intents also carry
 * FeaturedGift set to true, which binding reads back to show the label and set the padding. The
 * input lists are read only in the constructor, so later changes to them do not reach the adapter.
 */
package com.obbevo.obbevo.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obbevo.obbevo.activities.GiftActivity_;
import com.obbevo.obbevo.activities.GiftsActivity_;
import com.obbevo.obbevo.listeners.OnItemSelectionListener;
import com.obbevo.obbevo.models.Category;
import com.obbevo.obbevo.models.catalog.CatalogGift;
import com.obbevo.obbevo.utilities.Dimensions;
import com.obbevo.obbevo.views.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GiftCategoriesAdapter extends BaseCategoriesAdapter<Intent> {

    private List<Intent> intents;

    public GiftCategoriesAdapter(List<CatalogGift> catalogGifts, List<Category> categories, OnItemSelectionListener<Intent> listener, Context context) {
        super(listener);

        // These keys must match the literals read back in onBindViewHolder, or images and the
        // featured flag would come back empty or false.
        final String IMAGE_PATH = "ImagePath";
        final String FEATURED_GIFT = "FeaturedGift";

        intents = new ArrayList<>();
        for (CatalogGift gift : catalogGifts) {
            intents.add(GiftActivity_.intent(context)
                    .giftId(gift.id)
                    .giftName(gift.name)
                    .extra(IMAGE_PATH, gift.imageUrl)
                    .extra(FEATURED_GIFT, true)
                    .get());
        }
        for (Category category : categories) {
            intents.add(GiftsActivity_.intent(context).categoryId(category.id).extra(IMAGE_PATH, category.tileImage).get());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 intents, position 0 is type 1 and the rest are type 0; with 4, every
        // position is type 0.
        return (position == 0 && intents.size() % 2 != 0) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder<Intent> holder, int position) {
        Intent intent = intents.get(position);
        holder.object = intent;
        if (intent.getBooleanExtra("FeaturedGift", false)) {
            holder.textView.setVisibility(View.VISIBLE);
            // These are raw pixels, unlike the dip-based padding in the other branch.
            holder.itemView.setPadding(2, 2, 2, 2);
        } else {
            // A reused holder may have shown a featured gift: back to the layout's label and 1dp padding.
            holder.textView.setVisibility(View.GONE);
            int padding = Dimensions.pixelsFromDip(1);
            holder.itemView.setPadding(padding, padding, padding, padding);
        }
        holder.loadImage(intent.getStringExtra("ImagePath"));
    }

    @Override
    public int getItemCount() {
        return intents.size();
    }

}
