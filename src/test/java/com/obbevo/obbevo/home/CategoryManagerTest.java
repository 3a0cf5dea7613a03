/*
 * Tests the shared category manager through a small subclass that counts refresh requests instead
 * of loading anything, and tests the tile layout rule of the card category adapter. The tests
 * cover when getCategories asks for a refresh, how a tree delivered through refreshCallback
 * reaches the listener and the archive, and how a later manager reads that archive and finds
 * categories at any depth.
 */
package com.obbevo.obbevo.home;

import com.obbevo.obbevo.adapters.CardCategoriesAdapter;
import com.obbevo.obbevo.managers.AbstractCategoryManager;
import com.obbevo.obbevo.models.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CategoryManagerTest {

    /**
     * Counts refresh requests. The archive key is fixed, so a later instance reads what an earlier
     * one saved.
     */
    static class Manager extends AbstractCategoryManager {
        int refreshes;

        @Override
        public String getArchiveKey() {
            return "TestCategoryArchiveKey";
        }

        @Override
        public void refreshCategories() {
            refreshes++;
        }
    }

    private static Category category(long id, String name, Category... subcategories) {
        // Passing no subcategories leaves the field null, as for a leaf.
        Category category = new Category(name, subcategories.length == 0 ? null : List.of(subcategories));
        category.id = id;
        return category;
    }

    @Test
    public void findsNothingBeforeLoadingThenRefreshesOnTheFirstCallThenOnceEveryFourHours() {
        Manager manager = new Manager();
        assertNull(manager.getCategory(1L));
        // The three calls here add up to one refresh. The first refresh sets an expiry ahead, so
        // later calls within the window do not ask again.
        assertNull(manager.getCategories());
        manager.getCategories();
        assertEquals(1, manager.refreshes);
        long window = manager.categoriesExpiresAt.getTime() - System.currentTimeMillis();
        // Adding one second before converting absorbs the milliseconds that passed since the
        // expiry was set, so a four-hour window reads 240 minutes and not 239.
        assertEquals(TimeUnit.HOURS.toMinutes(4), TimeUnit.MILLISECONDS.toMinutes(window + 1000));

        // Moving the expiry to now makes the list stale, so the next call refreshes again.
        manager.categoriesExpiresAt = new Date();
        manager.getCategories();
        assertEquals(2, manager.refreshes);
    }

    @Test
    public void loadedTreeIsArchivedNotifiedAndSearchedInDepth() {
        List<Category> tree = List.of(category(1, "Birthday", category(11, "Kids"), category(12, "Milestones")), category(2, "Thank You"));
        Manager manager = new Manager();
        List<List<Category>> notified = new ArrayList<>();
        manager.listener = notified::add;
        manager.refreshCallback.success(tree, null);
        assertEquals(Collections.singletonList(tree), notified);

        // A new manager (the next start) reads the archived tree.
        Manager restored = new Manager();
        assertEquals(2, restored.getCategories().size());
        assertEquals("Milestones", restored.getCategory(12L).name);
        assertEquals("Thank You", restored.getCategory(2L).name);
        assertNull(restored.getCategory(99L));
        // getCategory(null) returns a root whose subcategories are the same list object as the top
        // level.
        assertSame(restored.getCategories(), restored.getCategory(null).subcategories);
    }

    @Test
    public void firstTileIsLargeAndSoIsTheLastOfAnEvenCount() {
        List<Category> four = List.of(category(1, "a"), category(2, "b"), category(3, "c"), category(4, "d"));
        CardCategoriesAdapter even = new CardCategoriesAdapter(four, null);
        CardCategoriesAdapter odd = new CardCategoriesAdapter(four.subList(0, 3), null);
        // With four tiles the first and last are type 1 and the middle two are type 0. With three
        // tiles only the first is type 1.
        assertEquals(List.of(1, 0, 0, 1), List.of(even.getItemViewType(0), even.getItemViewType(1), even.getItemViewType(2), even.getItemViewType(3)));
        assertEquals(List.of(1, 0, 0), List.of(odd.getItemViewType(0), odd.getItemViewType(1), odd.getItemViewType(2)));
    }
}
