/*
 * Drives the campaign, home, reminders and account screens with Robolectric against whatever
 * Backend reaches, calling Backend.login before each test. Each test builds an activity and polls
 * with Backend.waitFor until the screen shows its data. It then clicks views or dialog items and
 * checks either the intent that was started or what the backend returns afterwards through get and
 * reminders. Deleting and sending change backend data that other tests also read. For that reason,
 * the reminder count and the account points are read from the backend at test time rather than
 * written in as constants.
 */
package com.obbevo.obbevo.contacts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.UserHandle;
import android.view.MenuItem;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.obbevo.graphql.mutations.UpsertOrderMutation;
import com.obbevo.graphql.type.CardType;
import com.obbevo.graphql.type.SendDelayDelayType;
import com.obbevo.graphql.type.SendDelayTimeType;
import com.obbevo.graphql.type.SendDelayType;
import com.google.gson.JsonParser;
import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.R;
import com.obbevo.obbevo.models.user.Profile;
import com.obbevo.obbevo.activities.AccountActivity_;
import com.obbevo.obbevo.activities.CampaignActivity_;
import com.obbevo.obbevo.activities.HomeActivity_;
import com.obbevo.obbevo.activities.RemindersActivity_;
import com.obbevo.obbevo.models.orders.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.UncheckedIOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CampaignRemindersAccountTest {
    @Before
    public void login() {
        // Runs before every test, so each screen is built after this login call.
        Backend.login();
    }

    @Test
    public void showsACampaignsTouchesReturnAddressAndBackPanel() {
        // Campaign id 1 goes in through the intent builder's campaignId extra.
        CampaignActivity_ screen = Robolectric.buildActivity(CampaignActivity_.class,
                CampaignActivity_.intent(RuntimeEnvironment.getApplication()).campaignId(1L).get()).setup().get();
        // Waits for the campaign's product title, so the rows and return address below are read
        // only after the data has arrived.
        Backend.waitFor(() -> Screen.text(screen.linearLayout, "Dark Chocolate Box - 6 pieces") != null);

        // containsAll ignores order and any other texts, so only the presence of each touch's
        // name, timing line and back panel label is checked.
        assertTrue(Screen.texts(screen.linearLayout).containsAll(java.util.List.of("Thank you note", "Sends immediately",
                "Birthday follow-up", "Arrives about 1 week before birthday", "Custom Back Panel")));
        assertTrue(screen.returnAddressTextView.getText().toString().contains("12 Elm Street"));
    }

    @Test
    public void opensAndDeletesACampaignFromTheCampaignsTab() {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class,
                HomeActivity_.intent(RuntimeEnvironment.getApplication()).startingTab(2).get()).setup().get();
        // A one-element array lets the lambda record the found list, since a local captured by a
        // Java lambda must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor(() -> {
            // Every RecyclerView under the decor view is checked, and a later match overwrites an
            // earlier one.
            for (RecyclerView view : Screen.all(home.getWindow().getDecorView(), RecyclerView.class)) {
                if (Screen.row(view, "Spring Open House") != null) list[0] = view;
            }
            return list[0] != null;
        });
        // A click on the row must start the campaign screen; the intent is kept so its campaignId
        // can be read after the delete.
        Screen.row(list[0], "Spring Open House").performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CampaignActivity_.class.getName(), open.getComponent().getClassName());

        Screen.row(list[0], "Spring Open House").performLongClick();
        // Picks the dialog's first item, which this test expects to delete the campaign.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The delete reaches the backend asynchronously, so the campaigns list is polled until the
        // name is gone.
        Backend.waitFor(() -> !get("/v2/campaigns").contains("Spring Open House"));
        // The deleted campaign's own endpoint, fetched with the id from the earlier click, must
        // answer with a Not found text.
        assertTrue(get("/v2/campaigns/" + open.getSerializableExtra("campaignId")).contains("Not found"));
    }

    @Test
    public void deletesAReminder() {
        // The screen is expected to show one row per reminder held on the backend at this moment.
        int before = reminders().size();
        RemindersActivity_ screen = Robolectric.buildActivity(RemindersActivity_.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getChildCount() == before);
        // Deletes the last row at index before - 1, so the test needs at least one reminder.
        list.getChildAt(before - 1).findViewById(R.id.deleteButton).performClick();

        // Both the visible rows and the backend's list must drop by exactly one.
        Backend.waitFor(() -> list.getChildCount() == before - 1 && reminders().size() == before - 1);
    }

    @Test
    public void sendsACardFromAReminderThroughHomeWithItsContact() {
        // The first reminder's embedded contact id, read from the backend, is the id the send flow
        // must carry on.
        long contact = reminders().get(0).getAsJsonObject().getAsJsonObject("contact").get("id").getAsLong();
        RemindersActivity_ screen = Robolectric.buildActivity(RemindersActivity_.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.send_button).performClick();
        // Picks the first item of the dialog that the send button opened; the checks below show
        // that it starts the home screen.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        // A default of -1 makes a missing startingTab extra fail, since tab 0 is expected.
        assertEquals(0, home.getIntExtra("startingTab", -1));
        // The contact travels between screens on Order's class-level contact field rather than as
        // an intent extra.
        assertEquals(Long.valueOf(contact), Order.contact);

        // The card made next becomes an order (CardEditorActivity: upsertOrder's reply) for that contact.
        UpsertOrderMutation.Order upserted = new UpsertOrderMutation.Order("Order", "7", java.util.List.of(new UpsertOrderMutation.Line("Line",
                new UpsertOrderMutation.Card("Card", CardType.FLATCARD), new UpsertOrderMutation.SendDelay("SendDelay", SendDelayType.IMM, 0,
                SendDelayDelayType.DAY, SendDelayTimeType.BEF, null))), new UpsertOrderMutation.ReturnAddress("ReturnAddress",
                "Alice", "Archer", "12 Elm Street", "", "Springfield", "IL", "62701", "United States"));
        // The reply built above names no contact, so the single-contact list the Order gets can
        // only come from the Order.contact set earlier.
        assertEquals(java.util.List.of(contact), new Order(101L, upserted).contacts);
    }

    /** Robolectric's package manager cannot register the package monitor of the share action's chooser model. */
    @Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
    public static class ShadowPackageMonitor {
        /**
         * An empty body turns registration into a no-op, so the share provider's chooser model can
         * be built.
         */
        @Implementation
        protected void register(Context context, UserHandle user, Handler handler) {
        }
    }

    @Test
    @Config(shadows = ShadowPackageMonitor.class)
    public void accountShowsTheUsersPointsAndSharesTheLink() throws Exception {
        AccountActivity_ account = Robolectric.buildActivity(AccountActivity_.class).setup().get();
        TextView points = account.findViewById(R.id.pointsTextView);
        // The share item is awaited too, because its intent is read at the end of the test.
        Backend.waitFor(() -> points.isShown() && shadowOf(account).getOptionsMenu() != null
                && shadowOf(account).getOptionsMenu().findItem(R.id.action_share_obbevo).isEnabled());

        assertEquals("Alice", ((TextView) account.findViewById(R.id.firstNameTextView)).getText().toString());
        // Other tests' orders spend points: compare with what the backend holds now.
        Profile held = new Gson().fromJson(get("/v2/users/account"), Profile.class);
        // intValue drops any fraction, so the label reads as a whole number of points.
        assertEquals(held.points.getAmount().intValue() + " Points", points.getText().toString());
        assertEquals(held.expense.description() + " Expense", ((TextView) account.findViewById(R.id.expenseTextView)).getText().toString());
        MenuItem share = shadowOf(account).getOptionsMenu().findItem(R.id.action_share_obbevo);
        assertNotNull(share.getActionProvider());
        // ActivityChooserModel is not public, so it is reached by reflection under
        // ShareActionProvider's default history file name, the model that the share item uses
        // unless another name is set.
        Object model = ReflectionHelpers.callStaticMethod(Class.forName("android.widget.ActivityChooserModel"), "get",
                ClassParameter.from(Context.class, account), ClassParameter.from(String.class, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
        Intent shared = ReflectionHelpers.callInstanceMethod(model, "getIntent");
        // The regex pulls the share_link value out of the raw account JSON, and the shared text
        // must end with it.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(get("/v2/users/account").replaceAll(".*\"share_link\":\"([^\"]+)\".*", "$1")));
    }

    private static JsonArray reminders() {
        // Each reminder comes with its contact embedded, which
        // sendsACardFromAReminderThroughHomeWithItsContact reads.
        return JsonParser.parseString(get("/v1/reminders?embed=contact")).getAsJsonArray();
    }

    /**
     * Rethrows IOException unchecked, so the helper can be called inside the lambdas passed to
     * waitFor.
     */
    private static String get(String path) {
        try {
            return Backend.get(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
