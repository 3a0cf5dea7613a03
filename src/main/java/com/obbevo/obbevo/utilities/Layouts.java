/*
 * Sizes item views for RecyclerView grids. One method builds staggered-grid params whose height is
 * half the parent's measured width, optionally spanning every column. The other makes an existing
 * view square at the parent's width divided by the span count.
 */
package com.obbevo.obbevo.utilities;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class Layouts {

    public static final int NORMAL_ITEM_VIEW_TYPE = 0;
    public static final int LARGE_ITEM_VIEW_TYPE = 1;

    public Layouts() { }

    public static void setLayoutParamsForView(View view, ViewGroup parent, int viewType) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(parent.getLayoutParams());
        // Only LARGE_ITEM_VIEW_TYPE spans all columns; any other value, including
        // NORMAL_ITEM_VIEW_TYPE, takes one column.
        layoutParams.setFullSpan(viewType == Layouts.LARGE_ITEM_VIEW_TYPE);
        // Height is half the parent's measured width whatever the span, e.g. a 1080px-wide parent
        // gives 540px rows.
        layoutParams.height = parent.getMeasuredWidth() / 2;
        view.setLayoutParams(layoutParams);
    }

    public static void setRecyclerViewLayoutParams(View view, ViewGroup parent, int spanCount) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Integer division: a 1080px parent with spanCount 3 gives 360x360 cells, and spanCount 0
        // throws ArithmeticException. The view must already hold RecyclerView.LayoutParams or the
        // cast above fails.
        layoutParams.width = parent.getMeasuredWidth() / spanCount;
        layoutParams.height = parent.getMeasuredWidth() / spanCount;
        view.setLayoutParams(layoutParams);
    }

}
