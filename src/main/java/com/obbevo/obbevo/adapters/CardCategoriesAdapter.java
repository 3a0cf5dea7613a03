/*
 * Category-tile adapter in which type 1 tiles load the large image and type 0 tiles the small one.
 * Type 1 goes to the first category, and also to the last one when the count is even.
 */
package com.obbevo.obbevo.adapters;

import com.obbevo.obbevo.listeners.OnItemSelectionListener;
import com.obbevo.obbevo.models.Category;
import com.obbevo.obbevo.views.ViewHolder;

import java.util.List;

public class CardCategoriesAdapter extends BaseCategoriesAdapter<Category> {

    private List<Category> categories;

    public CardCategoriesAdapter(List<Category> categories, OnItemSelectionListener<Category> listener) {
        super(listener);
        this.categories = categories;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 categories, positions 0 and 3 are type 1 and positions 1 and 2 are type
        // 0; with 5, only position 0 is type 1.
        return position == 0 || (position == (categories.size() - 1) && (categories.size() % 2 == 0)) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder<Category> holder, int position) {
        Category category = categories.get(position);
        holder.object = category;
        holder.loadImage(getItemViewType(position) == 0 ? category.smallTileImage : category.largeTileImage);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

}
