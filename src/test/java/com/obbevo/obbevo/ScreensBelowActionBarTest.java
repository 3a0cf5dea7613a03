/*
 * Opens each screen of the app under Robolectric on a fixed 411x891 dp configuration and checks
 * that the highest visible laid-out view of its content starts at or below the bottom of the
 * action bar container. Before any screen opens, the test sets a login token and a current order.
 * It then builds one intent per screen: plain intents for most, and generated intent builders for
 * the four screens that take extras. For each screen, firstTop walks the view tree depth first,
 * carrying the smallest top seen so far, and the test compares that value with the bar's bottom
 * edge in the same window coordinates.
 */
package com.obbevo.obbevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.obbevo.obbevo.activities.*;
import com.obbevo.obbevo.contacts.CampaignRemindersAccountTest;
import com.obbevo.obbevo.models.orders.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every screen with an action bar keeps its content below the bar (BaseActivity draws edge to edge). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = CampaignRemindersAccountTest.ShadowPackageMonitor.class)
public class ScreensBelowActionBarTest {
    @Test
    public void firstVisibleViewIsBelowTheBar() {
        // Screens that call the backend do so as the seed user.
        Backend.login();
        // An order with id 9 and empty lines, contacts and groups is current before any screen
        // opens.
        Order.setCurrentOrder(new Gson().fromJson("{'id':'9','lines':[],'contacts':[],'groups':[]}", Order.class));
        Context app = RuntimeEnvironment.getApplication();
        List<Intent> screens = new ArrayList<>();
        for (Class<?> screen : new Class<?>[]{HomeActivity_.class, AccountActivity_.class, CampaignActivity_.class, CardEditorActivity_.class,
                CardsActivity_.class, CloudPhotosActivity_.class, ContactActivity_.class, EditContactActivity_.class, GiftActivity_.class,
                GiftsActivity_.class, GroupsActivity_.class, LayoutsActivity_.class, OrderActivity_.class, RemindersActivity_.class,
                ReturnAddressActivity_.class, SelectContactsActivity_.class, SelectFontActivity_.class, WebViewActivity_.class}) {
            screens.add(new Intent(app, screen));
        }
        // These screens are opened with the extras their builders put in the intent, e.g. card 101
        // in vertical orientation.
        screens.add(CardTypeActivity_.intent(app).cardId(101L).orientation("vertical").get());
        screens.add(ContactsSelectionActivity_.intent(app).preselectedIds(new ArrayList<>()).get());
        screens.add(GroupsSelectionActivity_.intent(app).preselectedIds(new ArrayList<>()).get());
        screens.add(TextEditorActivity_.intent(app).html("<p>Hello</p>").get());
        for (Intent intent : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) toClass(intent), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays out what changed after setup
            // The bar is found by the framework id name inside the decor view, not the content
            // view; every listed screen is expected to have one.
            View bar = screen.getWindow().getDecorView().findViewById(screen.getResources().getIdentifier("action_bar_container", "id", "android"));
            int barBottom = top(bar) + bar.getHeight();
            // Integer.MAX_VALUE means nothing was found, so the assertion's second clause fails
            // for a screen with no visible, measured view.
            int first = firstTop(screen.findViewById(android.R.id.content), Integer.MAX_VALUE);
            assertTrue(screen.getClass().getSimpleName() + ": content at " + first + ", bar ends at " + barBottom, first >= barBottom && first < Integer.MAX_VALUE);
        }
    }

    private static Class<?> toClass(Intent intent) {
        try {
            // Both plain intents and builder intents carry a component naming the generated
            // activity class.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int top(View view) {
        int[] location = new int[2];
        // The y value is in window coordinates, the same space as the bar's top, so the two
        // compare directly.
        view.getLocationInWindow(location);
        return location[1];
    }

    /** The top of the highest visible view that the screen's layout holds (its root aside). */
    private static int firstTop(ViewGroup parent, int first) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Hidden, gone or zero-height views are skipped along with their whole subtree.
            if (child.getVisibility() == View.VISIBLE && child.getMeasuredHeight() > 0) {
                // Robolectric's WebView takes no frame: it would stand where its parent's padding starts.
                int childTop = child.getHeight() > 0 ? top(child) : top(parent) + parent.getPaddingTop();
                // Children of the content frame are the screen's root and do not count, but their
                // descendants do; e.g. a root at 0 whose first child sits at 168 gives 168.
                if (parent.getId() != android.R.id.content) first = Math.min(first, childTop);
                if (child instanceof ViewGroup) first = firstTop((ViewGroup) child, first);
            }
        }
        return first;
    }
}
