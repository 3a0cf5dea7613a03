/*
 * Drives the home screen against the test backend. It covers the login redirect, the four pager
 * tabs and their loaded lists, menu items that depend on the profile, each menu item's target,
 * search and delete on the contacts and campaigns tabs, and device token registration. Helpers
 * switch the pager to a tab and wait for that fragment's adapter to hold items, get a row by
 * forcing a layout, and open the action-bar search. row() looks up the tab fragment by tag without
 * waiting, so a test selects the tab through adapter() first.
 */
package com.obbevo.obbevo.home;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.AccountActivity_;
import com.obbevo.obbevo.activities.ComposeActivity;
import com.obbevo.obbevo.activities.HomeActivity_;
import com.obbevo.obbevo.activities.RemindersActivity_;
import com.obbevo.obbevo.adapters.GiftCategoriesAdapter;
import com.obbevo.obbevo.fragments.CampaignsFragment_;
import com.obbevo.obbevo.fragments.CardCategoriesFragment_;
import com.obbevo.obbevo.fragments.ContactsFragment_;
import com.obbevo.obbevo.fragments.GiftCategoriesFragment_;
import com.obbevo.obbevo.fragments.parent.RecyclerFragment;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.managers.GiftCategoryManager_;
import com.obbevo.obbevo.models.authentication.AuthenticationResponse;
import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.models.user.Profile;
import com.obbevo.obbevo.utilities.GoogleCloudMessagingUtil;
import com.obbevo.obbevo.views.ContactViewHolder;
import com.obbevo.obbevo.views.ViewHolder;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Logging in is required first. Without a token the activity finishes at once and opens the
     * compose screen, as loggedOutOpensWelcome shows.
     */
    private HomeActivity_ home() {
        Backend.login();
        return Robolectric.buildActivity(HomeActivity_.class).setup().get();
    }

    private static RecyclerView.Adapter<?> adapter(HomeActivity_ home, int tab) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab);
        // The tab's fragment may not be attached yet, so the fragment count is awaited before the
        // tag lookup.
        Backend.waitFor(() -> home.getSupportFragmentManager().getFragments().size() > tab);
        // The tag follows the FragmentPagerAdapter naming for a pager with this id at this
        // position.
        RecyclerFragment fragment = (RecyclerFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        // Waits for items and not just an adapter, so the caller sees loaded data.
        Backend.waitFor(() -> fragment.recyclerView.getAdapter() != null && fragment.recyclerView.getAdapter().getItemCount() > 0);
        return fragment.recyclerView.getAdapter();
    }

    private static ContactViewHolder<?> row(HomeActivity_ home, int tab, int position) {
        RecyclerView recyclerView = ((RecyclerFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab)).recyclerView;
        // A manual measure and a layout into a fixed 480 by 800 area make the list create holders.
        // Without them, findViewHolderForAdapterPosition finds none.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        return (ContactViewHolder<?>) recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** The tab's search box, as the user opens it from the action bar. */
    private static SearchView search(HomeActivity_ home) {
        // Invalidating the menu makes the shadow hold the current options menu before the search
        // item is looked up.
        home.invalidateOptionsMenu();
        Backend.waitFor(() -> shadowOf(home).getOptionsMenu() != null);
        Menu menu = shadowOf(home).getOptionsMenu();
        MenuItem item = menu.findItem(R.id.action_search);
        // Selecting the item through the activity runs the same path as a user's tap.
        home.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        return (SearchView) item.getActionView();
    }

    private static String backend(String path) {
        try {
            return Backend.get(path);
        } catch (IOException e) {
            // Rethrown unchecked so it can be called inside a waitFor lambda.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void loggedOutOpensWelcome() {
        AuthenticationResponse.clearCurrentToken();
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        assertTrue(home.isFinishing());
        // A logged-out start redirects to ComposeActivity, the same target that sign-out uses
        // below.
        assertEquals(ComposeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsFourTabsWithCategoriesAndProfileMenu() {
        HomeActivity_ home = home();
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        String[] titles = {"Cards", "Gifts", "Campaigns", "Contacts"};
        Class<?>[] fragments = {CardCategoriesFragment_.class, GiftCategoriesFragment_.class, CampaignsFragment_.class, ContactsFragment_.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            assertEquals(fragments[i], ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        // Seed: three card categories; three featured gifts then three gift categories.
        assertEquals(3, adapter(home, 0).getItemCount());
        // Three featured gifts plus three categories give six gift tiles.
        assertEquals(6, adapter(home, 1).getItemCount());
        // The profile comes from GET /v2/users/account: alice has a username and points.
        Backend.waitFor(() -> home.buyPointsAndExpenseItem != null && home.buyPointsAndExpenseItem.isVisible());
        assertEquals("Upgrade My Account", home.upgradeItem.getTitle().toString());
        // An account without a username (made from a phone number) is offered to join; no balance, no buy item.
        new Gson().fromJson("{\"username\": \"\", \"with_points\": false}", Profile.class).saveAsCurrentProfile();
        // The menu follows the saved profile at once: an empty username and no points change the
        // upgrade title to Join and hide the buy item.
        assertEquals("Join", home.upgradeItem.getTitle().toString());
        assertFalse(home.buyPointsAndExpenseItem.isVisible());
    }

    @Test
    public void giftsTabClearsAReusedFeaturedTileAndShowsItsGridAgainAfterBeingLeft() {
        HomeActivity_ home = home();
        GiftCategoriesAdapter tiles = (GiftCategoriesAdapter) adapter(home, 1);
        RecyclerFragment gifts = (RecyclerFragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        // Seed: three featured gifts then three categories; one tile shows a featured gift, then a category.
        ViewHolder<Intent> tile = tiles.createViewHolder(gifts.recyclerView, 0);
        // The padding is read from the fresh tile so it can be compared after the binds below.
        int padding = tile.itemView.getPaddingTop();
        tiles.bindViewHolder(tile, 0);
        assertEquals(View.VISIBLE, tile.textView.getVisibility());
        // Position 3 is the first category, so the same holder must hide the text it showed for a
        // featured gift and keep its original padding.
        tiles.bindViewHolder(tile, 3);
        assertEquals(View.GONE, tile.textView.getVisibility());
        assertEquals(padding, tile.itemView.getPaddingTop());

        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        // Moving to the last tab without animation makes the gifts fragment drop its view, leaving
        // recyclerView null.
        Backend.waitFor(() -> gifts.recyclerView == null);
        // A category refresh answers while the gifts tab has no view.
        GiftCategoryManager_ manager = GiftCategoryManager_.getInstance_(home);
        // Delivering the manager's own current list replays a refresh while the tab has no view.
        // Returning to the tab must still show all six tiles.
        manager.refreshCallback.success(manager.getCategories(), null);
        assertEquals(6, adapter(home, 1).getItemCount());
    }

    @Test
    public void menuItemsReachTheirTargets() {
        HomeActivity_ home = home();
        // Web targets carry the login token as a query parameter. One external page in the table
        // has none.
        String web = "?access_token=" + Backend.TOKEN;
        Object[][] targets = {
                {R.id.action_account, AccountActivity_.class.getName()},
                {R.id.action_reminders, RemindersActivity_.class.getName()},
                {R.id.action_upgrade, "https://app.mailer.example/pricing" + web},
                {R.id.action_buy_points_and_expense, WebServices.BASE_WEB_URL + "/product/buy-points-expense" + web},
                {R.id.action_card_history, "https://app.mailer.example/dashboard/card-history" + web},
                {R.id.action_video_library, "https://www.mailer.example/resources/videos" + web},
                {R.id.action_privacy_policy, "https://www.mailer.example/resources/privacy-policy/" + web},
                {R.id.action_prompting_pro, "https://partner.office.example/about"},
                {R.id.action_personal_information, "https://app.mailer.example/dashboard/account" + web},
                {R.id.action_settings, "https://app.mailer.example/dashboard/payment-settings" + web},
        };
        for (Object[] target : targets) {
            shadowOf(home).clickMenuItem((Integer) target[0]);
            Intent next = shadowOf(home).getNextStartedActivity();
            // A target is either the intent's data URI or, for in-app screens, the started
            // component's class name.
            assertEquals(target[1], next.getData() != null ? next.getData().toString() : next.getComponent().getClassName());
        }
        shadowOf(home).clickMenuItem(R.id.action_sign_out);
        // Sign-out clears the token, then finishes the activity and opens the compose screen.
        assertNull(AuthenticationResponse.getCurrentToken());
        assertTrue(home.isFinishing());
        assertEquals(ComposeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactsTabListsSearchesAndDeletes() throws IOException {
        Backend.login();
        Contact contact = new Contact();
        contact.firstName = "Zed";
        contact.lastName = "Quill";
        AtomicReference<Contact> created = new AtomicReference<>();
        // Creates a contact with a unique name through the app's own service client, so the search
        // below finds exactly one row.
        WebServices.contacts.createContact(contact, new Callback<Contact>() {
            public void success(Contact c, Response response) { created.set(c); }
            public void failure(RetrofitError error) { throw error; }
        });
        Backend.waitFor(() -> created.get() != null);

        HomeActivity_ home = home();
        // Counted before searching, so the deletion check can expect one fewer contact.
        int all = adapter(home, 3).getItemCount();
        assertTrue(all > 1);
        // A partial last name. Passing false sets the query without submitting it.
        search(home).setQuery("Quil", false);
        RecyclerView.Adapter<?> found = adapter(home, 3);
        assertEquals(1, found.getItemCount());
        ContactViewHolder<?> row = row(home, 3, 0);
        assertEquals("Quill", row.lastNameTextView.getText().toString());

        row.onMenuItemClick(null); // the row's context menu "Delete"
        Backend.waitFor(() -> adapter(home, 3).getItemCount() == all - 1);
        assertTrue(Backend.get("/v1/contacts/" + created.get().id).contains("Not found"));
    }

    @Test
    public void campaignsTabListsSearchesAndDeletes() throws IOException {
        HomeActivity_ home = home();
        int all = adapter(home, 2).getItemCount();
        search(home).setQuery("Holiday", false);
        assertEquals(1, adapter(home, 2).getItemCount());
        ContactViewHolder<?> row = row(home, 2, 0);
        // A campaign's name is split across the two name fields, so they are joined before
        // comparing.
        assertEquals("Holiday Greetings", row.firstNameTextView.getText().toString() + row.lastNameTextView.getText());

        row.onMenuItemClick(null); // the row's context menu "Delete"
        // The campaign row leaves the list at once, while its removal on the backend is only
        // awaited below.
        assertEquals(all - 1, adapter(home, 2).getItemCount());
        assertEquals("Client Thank You", row(home, 2, 0).lastNameTextView.getText().toString());
        Backend.waitFor(() -> !backend("/v2/campaigns").contains("Holiday Greetings"));
    }

    @Test
    public void deviceTokenReachesTheBackend() {
        // Application.onCreate asked for the token and registered it: the backend can now remove it.
        Backend.waitFor(() -> GoogleCloudMessagingUtil.GCM_TOKEN != null);
        // Deleting the token succeeds only if registration stored it. The waitFor loop retries in
        // case registration is still under way.
        Request delete = new Request.Builder().url(Backend.URL + "/v2/devices/android/" + GoogleCloudMessagingUtil.GCM_TOKEN).delete().build();
        Backend.waitFor(() -> {
            try (okhttp3.Response response = new OkHttpClient().newCall(delete).execute()) {
                return response.isSuccessful();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
