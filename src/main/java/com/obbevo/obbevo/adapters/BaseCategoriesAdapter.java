/*
 * Abstract adapter for category tiles. Every row is inflated from the same catalog-category
 * layout, gets layout params from Layouts.setLayoutParamsForView according to its view type, and
 * is wrapped in a ViewHolder that forwards taps to the shared listener. Subclasses supply the
 * data, the binding and each position's view type.
 */
package com.obbevo.obbevo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.listeners.OnItemSelectionListener;
import com.obbevo.obbevo.utilities.Layouts;
import com.obbevo.obbevo.views.ViewHolder;

public abstract class BaseCategoriesAdapter<T> extends RecyclerView.Adapter<ViewHolder<T>> {

    public OnItemSelectionListener<T> listener;

    public BaseCategoriesAdapter(OnItemSelectionListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_catalog_category, parent, false);
        // viewType comes from the subclass's getItemViewType, so that method decides which layout
        // params each tile gets.
        Layouts.setLayoutParamsForView(view, parent, viewType);
        return new ViewHolder<T>(view, listener);
    }

    @Override
    public abstract void onBindViewHolder(ViewHolder<T> holder, int position);

    @Override
    public abstract int getItemViewType(int position);

    @Override
    public abstract int getItemCount();

}
