/*
 * Tests the card list for one category: paging, the sub-category menu, search, opening a card, and
 * dropping late answers from searches that were replaced. open logs in and waits until the shared
 * category manager has loaded its categories before it builds the screen. Results load off the
 * main thread, so the tests poll the adapter's item count instead of reading it once. Every
 * interaction goes through the screen's own menu, search view and list.
 */
package com.obbevo.obbevo.cards;

import android.content.Intent;
import android.view.Menu;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.CardTypeActivity_;
import com.obbevo.obbevo.activities.CardsActivity_;
import com.obbevo.obbevo.managers.CardCategoryManager_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardsBrowseTest {
    private static CardsActivity_ open(long categoryId) {
        Backend.login();
        // What the Cards tab does before a category is tapped.
        CardCategoryManager_ categories = CardCategoryManager_.getInstance_(RuntimeEnvironment.getApplication());
        // Backend.waitFor polls until the singleton's category list is non-null. A screen built
        // earlier would find that list still null.
        Backend.waitFor(() -> categories.getCategories() != null);
        Intent intent = CardsActivity_.intent(RuntimeEnvironment.getApplication()).categoryId(categoryId).get();
        return Robolectric.buildActivity(CardsActivity_.class, intent).setup().get();
    }

    @Test
    public void browsesACategoryPagesSearchesWithASpaceAndOpensACard() {
        CardsActivity_ activity = open(1L);
        // Birthday and its sub-categories hold 30 cards: a full page of 20 loads the next 10.
        Backend.waitFor(() -> activity.adapter().getItemCount() == 30);
        assertEquals("Birthday", activity.getTitle().toString());

        // Passing a RoboMenu to onCreateOptionsMenu gives the test a menu it can query and click.
        // Sub-category items use the category id as their item id, so item 11 is Kids, and
        // clicking it starts another list with categoryId 11.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Kids", menu.findItem(11).getTitle().toString());
        shadowOf(activity).clickMenuItem(11);
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardsActivity_.class.getName(), sub.getComponent().getClassName());
        assertEquals(11L, sub.getLongExtra("categoryId", 0));

        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("Birthday S", false);
        Backend.waitFor(() -> activity.adapter().getItemCount() == 2);

        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        // A view holder exists only after the RecyclerView has laid out its rows, so the test
        // waits for position 0 before clicking it.
        Backend.waitFor(() -> recyclerView.findViewHolderForAdapterPosition(0) != null);
        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardTypeActivity_.class.getName(), next.getComponent().getClassName());
        // The card id travels as a Serializable Long and the orientation as a plain string extra.
        // These are the extras CardTypeActivity reads.
        assertEquals(127L, next.getSerializableExtra("cardId"));
        assertEquals("vertical", next.getStringExtra("orientation"));
    }

    @Test
    public void dropsTheAnswerToAnOlderSearch() throws InterruptedException {
        CardsActivity_ activity = open(1L);
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Both searches are under way before either answer is read.
        searchView.setQuery("Ba", false);
        searchView.setQuery("Birthday S", false);
        Backend.waitFor(() -> activity.adapter().getItemCount() == 2);
        // After the expected count appears, the loop idles the main looper about 20 × 25 ms = 500
        // ms. That gives a late answer to the older query time to arrive and replace the list; the
        // count must still be 2 afterwards.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter().getItemCount());

        // A character deleted before the longer search text's answer: only "B" counts (8 cards).
        searchView.setQuery("Ba", false);
        // Waiting for at least 8 and then idling again shows that the answer for Ba, if it arrives
        // later, did not replace the list for B.
        searchView.setQuery("B", false);
        Backend.waitFor(() -> activity.adapter().getItemCount() >= 8);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(8, activity.adapter().getItemCount());
    }
}
