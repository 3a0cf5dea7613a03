/*
 * End-to-end Robolectric tests of order jobs, driven through the screens a user would pass. Each
 * test starts real activities with Screens.start and follows the intent each one launches with
 * Screens.next. Results go back to the caller with Screens.result, callee first and then its
 * caller, so a chain of screens unwinds in order. Tests check both what the screens show and what
 * Backend reports afterwards, such as the points balance and the stored order. Backend.login runs
 * before each test. The static Order.delegate and token are cleared after it, so the tests share
 * no state.
 */
package com.obbevo.obbevo.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.CampaignActivity_;
import com.obbevo.obbevo.activities.CardEditorActivity_;
import com.obbevo.obbevo.activities.ComposeActivity;
import com.obbevo.obbevo.activities.ContactsSelectionActivity_;
import com.obbevo.obbevo.activities.EditContactActivity_;
import com.obbevo.obbevo.activities.GiftActivity_;
import com.obbevo.obbevo.activities.GiftsActivity_;
import com.obbevo.obbevo.activities.GroupsSelectionActivity_;
import com.obbevo.obbevo.activities.HomeActivity_;
import com.obbevo.obbevo.activities.OrderActivity_;
import com.obbevo.obbevo.activities.ReturnAddressActivity_;
import com.obbevo.obbevo.models.authentication.AuthenticationResponse;
import com.obbevo.obbevo.models.orders.Order;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.obbevo.obbevo.orders.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs, each from the screen the user reaches, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Runs first in every test, so each job starts logged in on the default account unless a test
     * sets another token.
     */
    @Before
    public void login() {
        // Also points the app at the backend stand-in before WebServices loads.
        Backend.login();
    }

    /**
     * Clears the static order delegate and token that the screens leave behind.
     */
    @After
    public void letGo() {
        Order.delegate = null;
        AuthenticationResponse.clearCurrentToken();
    }

    /** The card editor's Send makes the order (UpsertOrderMutation) and opens it. */
    private static OrderActivity_ sendCard(long catalogCard) {
        // A flat card from the catalog, by its sendable card id.
        Intent intent = CardEditorActivity_.intent(RuntimeEnvironment.getApplication())
                .sendableCardId(catalogCard).cardType("flatcard").get();
        // The Send item can exist before it is shown, so the editor is ready only once that item
        // is visible.
        CardEditorActivity_ editor = start(CardEditorActivity_.class, intent,
                a -> item(a, R.id.action_send) != null && item(a, R.id.action_send).isVisible());
        shadowOf(editor).clickMenuItem(R.id.action_send);
        // The order screen is ready once "|Edit|" appears, meaning a line row has been drawn.
        return start(OrderActivity_.class, next(editor), a -> shows(a, "|Edit|"));
    }

    @Test
    public void cardToTwoContactsAndAGroupWithAGiftAndReturnAddressIsSentWithPoints() throws Exception {
        // The balance is read first, so the test can later check that exactly 400 points were
        // spent.
        long points = points();
        OrderActivity_ order = sendCard(101);
        // The screen's text is the failure message, so a mismatch shows what was actually on
        // screen.
        assertTrue(text(order), shows(order, "Send Type: Heartfelt|Add Gift|Sends immediately|"));
        // The checkout item starts disabled on this new order.
        assertFalse(item(order, R.id.action_continue_checkout).isEnabled());

        // The gift is chosen across two screens, and the results go back in order: gift to gift
        // list, then gift list to order.
        click(order, "Add Gift");
        Intent giftsIntent = next(order);
        GiftsActivity_ gifts = start(GiftsActivity_.class, giftsIntent, a -> shows(a, "Milk Chocolate Bar"));
        click(gifts, "Milk Chocolate Bar");
        Intent giftIntent = next(gifts);
        GiftActivity_ gift = start(GiftActivity_.class, giftIntent, a -> item(a, R.id.action_add_to_cart).isEnabled());
        shadowOf(gift).clickMenuItem(R.id.action_add_to_cart);
        result(gift, gifts, giftIntent);
        result(gifts, order, giftsIntent);
        until(order, () -> shows(order, "Milk Chocolate Bar - Single bar|Remove|"));

        click(order, "Sends immediately");
        // Entry 2 of the send-delay list is the birthday choice, as the next assertion shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(shows(order, "Arrives on or around birthday"));

        // Picked recipients only reach the order once the Home item finishes the selection screen
        // and its result is handed back.
        order.findViewById(R.id.selectContactsButton).performClick();
        Intent contactsIntent = next(order);
        ContactsSelectionActivity_ contacts = start(ContactsSelectionActivity_.class, contactsIntent, a -> shows(a, "Chen"));
        tick(contacts, "Baker");
        tick(contacts, "Chen");
        shadowOf(contacts).clickMenuItem(android.R.id.home);
        result(contacts, order, contactsIntent);
        order.findViewById(R.id.selectGroupsButton).performClick();
        Intent groupsIntent = next(order);
        GroupsSelectionActivity_ groups = start(GroupsSelectionActivity_.class, groupsIntent, a -> shows(a, "Clients"));
        tick(groups, "Clients");
        shadowOf(groups).clickMenuItem(android.R.id.home);
        result(groups, order, groupsIntent);
        until(order, () -> shows(order, "Baker|Remove|") && shows(order, "Chen|Remove|") && shows(order, "Clients|Remove|"));
        // With contacts and a group on it, the same order now reads System Send instead of
        // Heartfelt.
        assertTrue(shows(order, "Send Type: System Send"));

        order.findViewById(R.id.editReturnAddressButton).performClick();
        // The form opens filled in, with "12 Elm Street" as address 1. Home saves and closes it,
        // and the order shows the new address without any result being handed back.
        ReturnAddressActivity_ address = start(ReturnAddressActivity_.class, next(order), a -> shows(a, "12 Elm Street"));
        type(address, R.id.address1Field, "5 Main St");
        shadowOf(address).clickMenuItem(android.R.id.home);
        assertTrue(address.isFinishing());
        assertTrue(shows(order, "Alice Archer\n5 Main St\nSpringfield, IL 62701\nUnited States"));

        // 400 points and $18.00 of expense are the totals Backend returns for this order. The
        // positive button confirms it, and the screen that opens next is a Compose screen.
        shadowOf(order).clickMenuItem(R.id.action_continue_checkout);
        AlertDialog confirmation = dialog("Confirmation");
        assertEquals("Total: 400 Points & $18.00 Expense", message(confirmation));
        confirmation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ComposeActivity success = start(ComposeActivity.class, next(order), a -> composeText(a).contains("better place"));
        // composeText writes each text list in brackets, so the link ends with "]" and the next
        // line starts "[".
        assertTrue(composeText(success).contains(Backend.URL + "/affiliates/1001]\n[Go Home]"));

        // Sending took exactly 400 points from the balance read at the start.
        assertEquals(points - 400, points());
        String sent = Backend.get("/v2/orders/" + Order.currentOrder().id);
        // The order Backend stored has the gift code, the birthday delay type, contacts 1 and 2,
        // group 2 and the edited address.
        assertTrue(sent, sent.contains("\"gift\":\"CHOC-MILK-1\"") && sent.contains("\"type\":\"BIR\"")
                && sent.contains("\"contacts\":[1,2],\"groups\":[2]") && sent.contains("\"address1\":\"5 Main St\""));
        // Back on the sent order, the app goes Home.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(order);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(order);
        assertEquals(HomeActivity_.class.getName(), next(order).getComponent().getClassName());
    }

    @Test
    public void campaignSentAsAnOrderBeyondTheBalanceOffersToBuyPointsAndExpense() throws Exception {
        long points = points();
        // Campaign 1 is ready once its title shows and the Send item exists.
        CampaignActivity_ campaign = start(CampaignActivity_.class,
                CampaignActivity_.intent(RuntimeEnvironment.getApplication()).campaignId(1L).get(),
                a -> item(a, R.id.action_send) != null && shows(a, "Birthday follow-up"));
        shadowOf(campaign).clickMenuItem(R.id.action_send);
        // Sending the campaign makes an order with two lines, one already holding the campaign's
        // dark chocolate gift.
        OrderActivity_ order = start(OrderActivity_.class, next(campaign), a -> shows(a, "2 Panel|Edit|") && shows(a, "Dark Chocolate Box - 6 pieces"));
        assertTrue(text(order), shows(order, "Line|Edit|Send Type: Heartfelt|Add Gift|Sends immediately|Line|2 Panel|Edit|Send Type: Heartfelt|"));
        // The stored order keeps the campaign id and the gift, so both came from the campaign.
        String created = Backend.get("/v2/orders/" + Order.currentOrder().id);
        assertTrue(created, created.contains("\"campaign\":1,") && created.contains("\"gift\":\"CHOC-DARK-6\""));

        order.findViewById(R.id.selectContactsButton).performClick();
        Intent contactsIntent = next(order);
        ContactsSelectionActivity_ contacts = start(ContactsSelectionActivity_.class, contactsIntent, a -> shows(a, "Diaz"));
        // Three contacts multiply every line's cost by three before the balance check.
        for (String name : new String[] {"Baker", "Chen", "Diaz"}) tick(contacts, name);
        shadowOf(contacts).clickMenuItem(android.R.id.home);
        result(contacts, order, contactsIntent);
        until(order, () -> shows(order, "Diaz|Remove|"));

        // 3 x (100 + 150) points are held, 3 x $12.50 of expense is not.
        shadowOf(order).clickMenuItem(R.id.action_continue_checkout);
        AlertDialog funds = dialog("Insufficient Funds");
        // The points are covered, so the shortfall is 0 points and only expense is short.
        assertTrue(message(funds), message(funds).startsWith("You are short 0 points and $"));
        // The positive button opens the page for buying points and expense, with the current token
        // in its URL.
        funds.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(next(order).getData().toString().contains("/product/buy-points-expense?access_token=" + Backend.TOKEN));
        // Nothing was sent, so the balance is unchanged.
        assertEquals(points, points());
    }

    @Test
    public void usdOrderWithoutACardOnFileEndsUnpaid() {
        // carl holds no points or expense and no card: he pays in USD.
        AuthenticationResponse.setCurrentToken("carl-token-9e27aa");
        // This account's order has no return address to start with.
        OrderActivity_ order = sendCard(201);
        assertTrue(shows(order, "No Return Address"));

        // A phone contact picked for import opens the contact form for saving.
        order.findViewById(R.id.importContactButton).performClick();
        dialog("Import Contact Notice").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent pick = next(order);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        Intent form = next(order);
        assertEquals(EditContactActivity_.class.getName(), form.getComponent().getClassName());
        // The picked contact's id reaches the form as the string "7".
        assertEquals("7", form.getStringExtra("databaseContactId"));

        order.findViewById(R.id.newContactButton).performClick();
        Intent contactIntent = next(order);
        // A blank contact form is ready as soon as it starts.
        EditContactActivity_ contact = start(EditContactActivity_.class, contactIntent, a -> true);
        type(contact, R.id.firstNameField, "Gina");
        type(contact, R.id.lastNameField, "Gold");
        type(contact, R.id.address1Field, "3 Bay Rd");
        type(contact, R.id.cityField, "Austin");
        type(contact, R.id.stateField, "TX");
        type(contact, R.id.postalCodeField, "73301");
        shadowOf(contact).clickMenuItem(android.R.id.home);
        // Saving may finish the form only after some delay, so the test waits for that before
        // handing its result back.
        until(contact::isFinishing);
        result(contact, order, contactIntent);
        // The first-name label ends with a space, so the row reads "Gina |Gold|".
        until(order, () -> shows(order, "Gina |Gold|Remove|"));

        order.findViewById(R.id.editReturnAddressButton).performClick();
        ReturnAddressActivity_ address = start(ReturnAddressActivity_.class, next(order), a -> true);
        type(address, R.id.firstNameField, "Carl");
        shadowOf(address).clickMenuItem(android.R.id.home);
        // With only a first name, Home does not close the form. Instead a dialog lists each empty
        // required field, one per line.
        assertEquals("Please update the following fields:\n\nlast name\naddress 1\ncity\nstate\npostal code",
                message(dialog("Information Needed")));
        type(address, R.id.lastNameField, "Carter");
        type(address, R.id.address1Field, "1 Queen St");
        type(address, R.id.cityField, "Toronto");
        type(address, R.id.stateField, "ON");
        type(address, R.id.postalCodeField, "M5H 2N2");
        shadowOf(address).clickMenuItem(android.R.id.home);
        // Once every field is filled, Home saves, and the order shows the new address.
        assertTrue(shows(order, "Carl Carter\n1 Queen St"));

        shadowOf(order).clickMenuItem(R.id.action_continue_checkout);
        AlertDialog card = dialog("Confirmation");
        assertEquals("Total: $1.99", message(card));
        // With no saved card, the confirmation has fields, and the card number, expiry and code
        // are typed into them in order.
        type(card, "4242424242424242", "12/30", "123");
        card.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Card payments are not available.", message(dialog("Credit Card Error")));
        // The card error leaves the order unpaid, and no next screen is started.
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void giftListIsSearchedKeptWhenBackingOutOfAGiftAndReturnsTheChosenVariation() {
        // The full list is ready once the roses show.
        GiftsActivity_ gifts = start(GiftsActivity_.class, GiftsActivity_.intent(RuntimeEnvironment.getApplication()).get(),
                a -> shows(a, "Rose Bouquet"));
        // What the search box's listener receives as the user types.
        gifts.onQueryTextChange("dark chocolate");
        // The search filters the list: the roses go and the dark chocolate box stays.
        until(gifts, () -> !shows(gifts, "Rose Bouquet") && shows(gifts, "Dark Chocolate Box"));

        click(gifts, "Dark Chocolate Box");
        Intent giftIntent = next(gifts);
        GiftActivity_ gift = start(GiftActivity_.class, giftIntent, a -> item(a, R.id.action_add_to_cart).isEnabled());
        // Backing out of a gift returns to the list, which stays open.
        shadowOf(gift).clickMenuItem(android.R.id.home);
        result(gift, gifts, giftIntent);
        assertFalse(gifts.isFinishing());

        click(gifts, "Dark Chocolate Box");
        giftIntent = next(gifts);
        GiftActivity_ again = start(GiftActivity_.class, giftIntent, a -> item(a, R.id.action_add_to_cart).isEnabled());
        ((Spinner) again.getActionBar().getCustomView()).setSelection(1);
        until(again, () -> shows(again, "$22.00"));
        shadowOf(again).clickMenuItem(R.id.action_add_to_cart);
        result(again, gifts, giftIntent);
        // Adding a gift finishes the list, with result code 100, the gift code and the variation
        // id as a Long.
        assertTrue(gifts.isFinishing());
        assertEquals(100, shadowOf(gifts).getResultCode());
        assertEquals("CHOC-DARK-12", shadowOf(gifts).getResultIntent().getStringExtra("gift"));
        assertEquals(12L, shadowOf(gifts).getResultIntent().getSerializableExtra("giftVariationId"));
    }
}
