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
    @Test
    public void browsesACategoryPagesSearchesWithASpaceAndOpensACard() {
        Backend.login();
        // What the Cards tab does before a category is tapped.
        CardCategoryManager_ categories = CardCategoryManager_.getInstance_(RuntimeEnvironment.getApplication());
        Backend.waitFor(() -> categories.getCategories() != null);

        Intent intent = CardsActivity_.intent(RuntimeEnvironment.getApplication()).categoryId(1L).get();
        CardsActivity_ activity = Robolectric.buildActivity(CardsActivity_.class, intent).setup().get();
        // Birthday and its sub-categories hold 30 cards: a full page of 20 loads the next 10.
        Backend.waitFor(() -> activity.adapter().getItemCount() == 30);
        assertEquals("Birthday", activity.getTitle().toString());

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
        Backend.waitFor(() -> recyclerView.findViewHolderForAdapterPosition(0) != null);
        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardTypeActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(127L, next.getSerializableExtra("cardId"));
        assertEquals("vertical", next.getStringExtra("orientation"));
    }
}
