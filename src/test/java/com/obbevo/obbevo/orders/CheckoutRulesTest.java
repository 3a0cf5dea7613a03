/*
 * Robolectric tests of the checkout rules: the cost dialog OrderActivity opens, its daily
 * Heartfelt cap reply, the order inputs HelpersKt builds, and the send type and cost text of
 * orders. The cost tests start an OrderActivity_ through orderScreen. They then write its private
 * account and cost fields by reflection and call the private presentCostDialog directly, so no
 * network reply is involved. The Heartfelt test likewise takes the private callback and feeds it a
 * built Response. Order.delegate and the current token are static and shared between tests, so
 * letGo resets them after each one.
 */
package com.obbevo.obbevo.orders;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbevo.graphql.fragment.AccountFragment;
import com.obbevo.graphql.mutations.UpdateOrderMutation;
import com.obbevo.graphql.mutations.UpsertOrderMutation;
import com.obbevo.graphql.queries.GetAccountQuery;
import com.obbevo.graphql.queries.GetAvailableDailyHeartfeltQuery;
import com.obbevo.graphql.type.CurrencyType;
import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.HelpersKt;
import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.OrderActivity;
import com.obbevo.obbevo.activities.OrderActivity_;
import com.obbevo.obbevo.models.authentication.AuthenticationResponse;
import com.obbevo.obbevo.models.orders.Order;
import com.obbevo.obbevo.utilities.Strings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static com.obbevo.obbevo.orders.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The checkout rules: OrderActivity's cost checks and the order inputs of Helpers.kt. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutRulesTest {

    /**
     * An order in the single-quoted JSON that Gson reads. The first line has known send-delay
     * codes and a gift variation. The second has codes the schema does not know and no gift. The
     * return address has no names, company or address 2, which the input test expects to go as
     * empty strings.
     */
    private static final String ORDER = "{'id':'9','lines':[{'card':5,'giftVariationId':11,'send_delay':"
            + "{'type':'BIR','delay_number':2,'delay_type':'WEE','time_type':'AFT','specific_date':'2018-01-01'}},"
            + "{'card':6,'send_delay':{'type':'XYZ','delay_number':0,'delay_type':'YEA','time_type':'NOW'}}],"
            + "'contacts':[1,2],'groups':[3],'return_address':{'address1':'1 A St','city':'Oslo','state':'OS',"
            + "'postal_code':'0150','country':'Norway'}}";

    /**
     * Runs after every test so that a delegate or login left by one test cannot reach the next.
     */
    @After
    public void letGo() {
        Order.delegate = null;
        AuthenticationResponse.clearCurrentToken();
    }

    /**
     * The amount is in the currency's smallest unit, as the text shows: 1250 with "$12.50 Expense"
     * is cents, and 500 with "500 Points" is whole points.
     */
    private static UpdateOrderMutation.Total total(CurrencyType currency, int amount, String text) {
        return new UpdateOrderMutation.Total("Total", currency, amount, text);
    }

    /**
     * The order is set before the activity starts. The screen counts as ready once the
     * continue-checkout item exists, and item() returns null until the options menu has been
     * built.
     */
    private static OrderActivity_ orderScreen() {
        Backend.login();
        Order.setCurrentOrder(new Gson().fromJson("{'id':'9','lines':[],'contacts':[],'groups':[]}", Order.class));
        return start(OrderActivity_.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity_.class),
                a -> item(a, R.id.action_continue_checkout) != null);
    }

    /** The dialog the cost and account replies open, for an account holding points, expense and maybe a card. */
    private static AlertDialog costDialog(int points, int expense, AccountFragment.StripeSource card,
            UpdateOrderMutation.Total... totals) {
        // Each call starts a fresh screen, so the two dialogs in one test never share a screen.
        OrderActivity_ screen = orderScreen();
        // Only Points, Expense and the card source feed the cost check here. The other constructor
        // values just fill the fragment.
        AccountFragment account = new AccountFragment("Account", "1", "alice", "Alice", "Archer", "a@example.com", 1,
                false, "+1", "", "t", null, null, new AccountFragment.Points("Points", points),
                new AccountFragment.Expense("Expense", expense), new AccountFragment.SocialSharing("SocialSharing", "", ""),
                card, "");
        // Set by reflection in place of a GetAccountQuery reply, so the dialog sees exactly these
        // balances.
        ReflectionHelpers.setField(OrderActivity.class, screen, "account",
                new GetAccountQuery.Account("Account", new GetAccountQuery.Account.Fragments(account)));
        // The totals go in the order given, which lets a test check that matching is done by
        // currency and not by position.
        ReflectionHelpers.setField(OrderActivity.class, screen, "cost",
                new UpdateOrderMutation.Cost("Cost", Arrays.asList(totals)));
        // The progress dialog is showing, as it would be while the cost is being worked out, when
        // presentCostDialog runs.
        screen.progressDialog = ProgressDialog.show(screen, "Network Activity", "Calculating cost...");
        ReflectionHelpers.callInstanceMethod(OrderActivity.class, screen, "presentCostDialog");
        // The latest dialog Robolectric recorded, which is the one presentCostDialog just opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * With Expense listed before Points, the check must find each total by its currency.
     * Shortfalls: 500 - 300 = 200 points, and 1250 - 1000 = 250 cents, shown as "$2.50".
     */
    @Test
    public void pointsAndExpenseAreCheckedByCurrencyEachShortfallShown() {
        // The totals come in any order; both balances are short here.
        AlertDialog dialog = costDialog(300, 1000, null,
                total(CurrencyType.EXPENSE, 1250, "$12.50 Expense"), total(CurrencyType.POINT, 500, "500 Points"));
        assertEquals("Insufficient Funds", shadowOf(dialog).getTitle().toString());
        assertEquals("You are short 200 points and $2.50 expense", message(dialog));
        // Balances that just cover the totals go on to the confirmation.
        dialog = costDialog(500, 1250, null,
                total(CurrencyType.POINT, 500, "500 Points"), total(CurrencyType.EXPENSE, 1250, "$12.50 Expense"));
        assertEquals("Confirmation", shadowOf(dialog).getTitle().toString());
        assertEquals("Total: 500 Points & $12.50 Expense", message(dialog));
    }

    /**
     * A saved Stripe source means the USD confirmation asks for no card details, so the dialog has
     * zero text fields. An empty totals list instead ends in "Totals Error".
     */
    @Test
    public void aUsdTotalWithACardOnFileAndNoTotalsAtAll() {
        AlertDialog dialog = costDialog(0, 0, new AccountFragment.AsStripeSource("CreditCard"), total(CurrencyType.USD, 199, "$1.99"));
        assertEquals("Total: $1.99", message(dialog));
        assertEquals(0, fields(dialog));
        assertEquals("Totals Error", shadowOf(costDialog(0, 0, null)).getTitle().toString());
    }

    /**
     * An account that is unlimited but has 3 left, and one that is limited with 0 left, both pass
     * without a dialog. Only unlimited with 0 available gets the cap title, whose 10 matches the
     * cap the helper sends.
     */
    @Test
    public void heartfeltCapDialogOnlyForUnlimitedAccountsWithNoneLeftToday() {
        OrderActivity_ screen = orderScreen();
        heartfelt(screen, true, 3);
        heartfelt(screen, false, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        heartfelt(screen, true, 0);
        assertEquals("10 Heartfelt cards in a day! Woah, you are a fantastic card sender!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** The reply of GetAvailableDailyHeartfeltQuery, for a cap of 10. */
    private static void heartfelt(OrderActivity_ screen, boolean unlimited, int available) {
        // The private callback the screen gives to GetAvailableDailyHeartfeltQuery, taken by
        // reflection so the test can hand it a reply.
        ApolloCall.Callback<GetAvailableDailyHeartfeltQuery.Data> callback =
                ReflectionHelpers.getField(screen, "availableDailyHeartfeltCallback");
        // A reply holding the unlimited flag and a HeartfeltDailyCap of `available` out of 10.
        callback.onResponse(Response.<GetAvailableDailyHeartfeltQuery.Data>builder(GetAvailableDailyHeartfeltQuery.builder().build())
                .data(new GetAvailableDailyHeartfeltQuery.Data(new GetAvailableDailyHeartfeltQuery.Account("Account", unlimited,
                        new GetAvailableDailyHeartfeltQuery.HeartfeltDailyCap("HeartfeltDailyCap", available, 10)))).build());
        // Runs whatever the callback posted to the main thread, so any dialog exists before the
        // test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each input is built by HelpersKt, marshalled to JSON, and read back under the "order"
     * variable.
     */
    @Test
    public void orderInputsCarryIdsAsStringsKnownSendDelayCodesAndACompleteReturnAddress() throws Exception {
        Order order = new Gson().fromJson(ORDER, Order.class);
        // The update input carries every field of the order: ids, lines, contacts, groups and
        // return address.
        JsonObject input = JsonParser.parseString(HelpersKt.updateOrderMutation(order).variables().marshal())
                .getAsJsonObject().getAsJsonObject("order");
        assertEquals("9", input.get("id").getAsString());
        // Numeric contact and group ids go as JSON strings: [1,2] becomes ["1","2"].
        assertEquals("[\"1\",\"2\"]", input.get("contacts").toString());
        assertEquals("[\"3\"]", input.get("groups").toString());
        JsonObject first = input.getAsJsonArray("lines").get(0).getAsJsonObject();
        JsonObject second = input.getAsJsonArray("lines").get(1).getAsJsonObject();
        assertEquals("5", first.get("card").getAsString());
        // The giftVariationId 11 is sent under the key giftVariation, as the string "11".
        assertEquals("11", first.get("giftVariation").getAsString());
        // The snake_case send-delay keys become camelCase, and the known codes pass through
        // unchanged.
        assertEquals("{\"type\":\"BIR\",\"delayNumber\":2,\"delayType\":\"WEE\",\"timeType\":\"AFT\",\"specificDate\":\"2018-01-01\"}",
                first.get("sendDelay").toString());
        // Codes the schema does not know go as null.
        JsonObject unknown = second.getAsJsonObject("sendDelay");
        // The second line has no gift and its codes are unknown, so each of these values is absent
        // or null.
        assertTrue(isNull(second, "giftVariation") && isNull(unknown, "type") && isNull(unknown, "delayType")
                && isNull(unknown, "timeType"));
        // Missing names, company and address 2 go as "".
        assertEquals("{\"firstName\":\"\",\"lastName\":\"\",\"company\":\"\",\"address1\":\"1 A St\",\"address2\":\"\","
                + "\"city\":\"Oslo\",\"state\":\"OS\",\"postalCode\":\"0150\",\"country\":\"Norway\"}",
                input.get("returnAddress").toString());

        // An address without a postal code is none; the new order carries only its lines.
        order.getReturnAddress().postalCode = "";
        // An empty postal code makes the whole return address null, even though the other address
        // fields are still filled.
        assertTrue(isNull(JsonParser.parseString(HelpersKt.updateOrderMutation(order).variables().marshal())
                .getAsJsonObject().getAsJsonObject("order"), "returnAddress"));
        // The upsert input is built from the same order, yet its only key is lines, and it keeps
        // both lines.
        JsonObject upsert = JsonParser.parseString(UpsertOrderMutation.builder().order(HelpersKt.upsertOrderInput(order))
                .build().variables().marshal()).getAsJsonObject().getAsJsonObject("order");
        assertEquals(Arrays.asList("lines"), Arrays.asList(upsert.keySet().toArray()));
        assertEquals(2, upsert.getAsJsonArray("lines").size());
        // Totals are joined with " & ". A zero amount still appears, as "$0.00 Expense".
        assertEquals("5 Points & $0.00 Expense", HelpersKt.totalsDescription(Arrays.asList(
                total(CurrencyType.POINT, 5, "5 Points"), total(CurrencyType.EXPENSE, 0, "$0.00 Expense"))));
    }

    /**
     * The current order has one contact and no groups, and it reads Heartfelt.
     */
    @Test
    public void anOrderShowsItsOwnSendTypeAndCostsCountTheQuantity() {
        Order.setCurrentOrder(new Gson().fromJson("{'id':'9','lines':[],'contacts':[1],'groups':[]}", Order.class));
        // A new order is a system send whatever the current order is.
        assertEquals("System Send", new Order(5L).getSendType());
        // The send type comes from the order it is asked of, not from the current order.
        assertEquals("Heartfelt", Order.currentOrder().getSendType());
        // The quantity multiplies the unit cost: 2 × 199 cents in USD is "$3.98", and 2 × 3 in SOC
        // is "6 points".
        assertEquals("$3.98", Strings.INSTANCE.costDescriptionForQuantity(2, 199, "USD"));
        assertEquals("6 points", Strings.INSTANCE.costDescriptionForQuantity(2, 3, "SOC"));
    }

    /**
     * Treats an absent key and a JSON null the same, so the assertions hold whichever way the
     * marshaller writes a missing value.
     */
    private static boolean isNull(JsonObject object, String key) {
        return !object.has(key) || object.get(key).isJsonNull();
    }
}
