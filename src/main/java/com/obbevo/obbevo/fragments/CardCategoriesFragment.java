/*
 * Shows card categories in a two-column staggered grid and opens the cards of a tapped category.
 * Categories come from the shared CardCategoryManager. They arrive at once if the manager already
 * holds them, or later through its loadedNewCategories callback. showCatalogCategories attaches
 * the adapter only for the first non-null list that arrives while the view exists.
 */
package com.obbevo.obbevo.fragments;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obbevo.obbevo.activities.CardsActivity_;
import com.obbevo.obbevo.adapters.CardCategoriesAdapter;
import com.obbevo.obbevo.fragments.parent.RecyclerFragment;
import com.obbevo.obbevo.listeners.OnItemSelectionListener;
import com.obbevo.obbevo.managers.AbstractCategoryManager;
import com.obbevo.obbevo.managers.CardCategoryManager;
import com.obbevo.obbevo.models.Category;

import java.util.List;

public class CardCategoriesFragment extends RecyclerFragment implements OnItemSelectionListener<Category>, AbstractCategoryManager.Listener {

    CardCategoryManager cardCategoryManager;

    public void afterViews() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        // The listener is registered before the read, so a load that finishes later still reaches
        // this fragment.
        cardCategoryManager.listener = this;
        showCatalogCategories(cardCategoryManager.getCategories());
    }

    public void showCatalogCategories(List<Category> categories) {
        // Because an adapter already present returns early, the first non-null list wins and later
        // manager updates are ignored while this view lives; with no view yet, the call does
        // nothing.
        if (categories == null || recyclerView == null || recyclerView.getAdapter() != null) {
            return;
        }
        recyclerView.setAdapter(new CardCategoriesAdapter(categories, this));
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelection(Category category) {
        CardsActivity_.intent(getActivity()).categoryId(category.id).start();
    }

    @Override
    public void loadedNewCategories(List<Category> categories) {
        showCatalogCategories(categories);
    }

}
