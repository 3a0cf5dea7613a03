/*
 * Checks the sizing helpers in Layouts against a RecyclerView measured at exactly 1080 × 1920 px.
 * A grid cell in three columns gets equal width and height from the parent width divided by the
 * column count. A large category item gets full-span staggered-grid params and a height of half
 * that width.
 */
package com.obbevo.obbevo.cards;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obbevo.obbevo.utilities.Layouts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void gridCellsAreSquareAndLargeCategoryItemsSpanTheRow() {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutParams(new ViewGroup.LayoutParams(1080, 1920));
        // EXACTLY specs give the parent a measured size without attaching it to a window.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));

        View cell = new View(RuntimeEnvironment.getApplication());
        cell.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        Layouts.setRecyclerViewLayoutParams(cell, parent, 3);
        // 1080 / 3 = 360, for both width and height.
        assertEquals(360, cell.getLayoutParams().width);
        assertEquals(360, cell.getLayoutParams().height);

        View large = new View(RuntimeEnvironment.getApplication());
        // This view starts with no layout params. The helper gives it StaggeredGridLayoutManager
        // params, and 540 is 1080 / 2.
        Layouts.setLayoutParamsForView(large, parent, Layouts.LARGE_ITEM_VIEW_TYPE);
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) large.getLayoutParams()).isFullSpan());
        assertEquals(540, large.getLayoutParams().height);
    }
}
