/*
 * Shows the current order as a vertical list of card lines, contacts, groups and a return address,
 * lets the user edit each part, and then prices and submits it. Every edit goes through the shared
 * Order.currentOrder and Order.setCurrentOrder, and the screen is redrawn from didUpdateOrder,
 * which is reached because afterMenu registers this activity as Order.delegate. Continuing sends
 * an account query and an order-update mutation side by side, and whichever reply arrives second
 * opens a cost dialog that checks funds or asks for a card. Submission then runs through
 * SendOrderMutation, in the card case only after a card token has been saved as the payment
 * source. After a successful send, the next onResume returns to the home screen.
 */
package com.obbevo.obbevo.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.exception.ApolloException;
import com.obbevo.graphql.fragment.AccountFragment;
import com.obbevo.graphql.mutations.SendOrderMutation;
import com.obbevo.graphql.mutations.UpdateOrderMutation;
import com.obbevo.graphql.mutations.UpdateStripeSourceMutation;
import com.obbevo.graphql.queries.GetAccountQuery;
import com.obbevo.graphql.queries.GetAvailableDailyHeartfeltQuery;
import com.obbevo.graphql.type.CurrencyType;
import com.obbevo.obbevo.HelpersKt;
import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.adapters.AlphabetAdapter;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.interfaces.Identifiable;
import com.obbevo.obbevo.interfaces.Resource;
import com.obbevo.obbevo.models.campaigns.SendDelay;
import com.obbevo.obbevo.models.cards.Card;
import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.models.contacts.Group;
import com.obbevo.obbevo.models.gifts.Gift;
import com.obbevo.obbevo.models.orders.Order;
import com.obbevo.obbevo.models.user.Profile;
import com.obbevo.obbevo.utilities.Dates;
import com.obbevo.obbevo.utilities.Dialogs;
import com.obbevo.obbevo.utilities.Dimensions;
import com.obbevo.obbevo.utilities.Errors;
import com.obbevo.obbevo.utilities.Permissions;
import com.obbevo.obbevo.utilities.Strings;
import com.obbevo.obbevo.utilities.Views;
import com.obbevo.obbevo.views.CampaignView_;
import com.obbevo.obbevo.views.OrderRow;
import com.obbevo.obbevo.views.OrderRow_;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Also acts as the Order.Delegate while visible, so order changes reported through didUpdateOrder
 * rebuild its views.
 */
@EActivity(R.layout.activity_order)
public class OrderActivity extends BaseActivity implements Order.Delegate {

    public static final int GIFT_RESULT = 100;
    public static final int SELECT_CONTACTS_RESULT = 200;
    public static final int NEW_CONTACT_RESULT = 300;
    public static final int CONTACT_PICKER_RESULT = 400;
    public static final int SELECT_GROUPS_RESULT = 500;
    /**
     * Error title shared by the three callbacks that take part in checking the daily heartfelt cap
     * and pricing the order.
     */
    private static final String CALCULATE_COST_ERROR_TITLE = "Cost Calculation Error";

    @Extra String orderId;
    @ViewById LinearLayout linearLayout;
    @ViewById ProgressBar contactsProgressBar;
    @ViewById View contactsDivider;
    @ViewById TextView contactsHeader;
    @ViewById View returnAddressDivider;
    @ViewById TextView returnAddressTextView;
    @ViewById ProgressBar groupsProgressBar;
    @ViewById TextView groupsHeader;
    @ViewById Button selectContactsButton;
    MenuItem continueItem;
    /**
     * Line whose Add Gift button was tapped last; onGiftResult writes the chosen gift into it.
     */
    Order.Line selectedLine;
    /**
     * Set once the order has been sent; onResume then leaves this screen for the home screen.
     */
    private Boolean submitted = false;

    /**
     * Shows a one-button notice that today's heartfelt allowance, whose size is passed in as
     * heartfeltCap, is used up.
     */
    private void presentHeartfeltCapDialog(int heartfeltCap){
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(heartfeltCap+" Heartfelt cards in a day! Woah, you are a fantastic card sender!");
        alertDialog.setMessage(Html.fromHtml("However, you have exceeded the daily limit allowed for Heartfelt cards. " +
                "For the remainder of the day. Your cards will be system cards. " +
                "Tomorrow, you will be able to send more Heartfelt cards at no additional cost. " +
                "<b>Happy sending!</b>",Html.FROM_HTML_MODE_LEGACY));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Answers the daily heartfelt query sent from afterMenu; the notice appears only for accounts
     * with unlimited heartfelt sends whose available count is zero.
     */
    private ApolloCall.Callback<GetAvailableDailyHeartfeltQuery.Data> availableDailyHeartfeltCallback =
            new ApolloCallback<GetAvailableDailyHeartfeltQuery.Data>(this, CALCULATE_COST_ERROR_TITLE) {
        @Override
        void onSuccess(GetAvailableDailyHeartfeltQuery.Data data) {
            GetAvailableDailyHeartfeltQuery.HeartfeltDailyCap heartfeltDailyCap = data.account().heartfeltDailyCap();

            if (data.account().hasUnlimitedHeartfeltSends() && heartfeltDailyCap.available() == 0) {
                presentHeartfeltCapDialog(heartfeltDailyCap.cap());
            }
        }
    };

    /**
     * Pricing runs as two concurrent requests, and whichever reply lands second calls
     * presentCostDialog. For example, if the account arrives first, accountCallback only stores
     * it, and this callback then finds account set and opens the dialog.
     */
    private ApolloCall.Callback<UpdateOrderMutation.Data> updateOrderCallback =
            new ApolloCallback<UpdateOrderMutation.Data>(this, CALCULATE_COST_ERROR_TITLE) {
        @Override
        void onSuccess(UpdateOrderMutation.Data data) {
            cost = data.updateOrder().order().cost();
            if (account != null) {
                presentCostDialog();
            }
        }
    };

    /**
     * Counterpart of updateOrderCallback: it stores the account and opens the cost dialog only
     * when the cost is already known.
     */
    private ApolloCall.Callback<GetAccountQuery.Data> accountCallback =
            new ApolloCallback<GetAccountQuery.Data>(this, CALCULATE_COST_ERROR_TITLE) {
        @Override
        void onSuccess(GetAccountQuery.Data data) {
            account = data.account();
            if (cost != null) {
                presentCostDialog();
            }
        }
    };

    /**
     * Reached after a new card token has been saved as the account's payment source; the order is
     * sent only after that succeeds.
     */
    private ApolloCallback<UpdateStripeSourceMutation.Data> updateStripeSourceCallback =
            new ApolloCallback<UpdateStripeSourceMutation.Data>(this, "Credit Card Error") {
        @Override
        void onSuccess(UpdateStripeSourceMutation.Data data) {
            submitOrder();
        }
    };

    /**
     * Final step of submission. A user whose username is empty or starts with sparse_ is sent to
     * the post-order sign-up screen, everyone else to the plain success screen, and the profile is
     * reloaded afterwards.
     */
    private ApolloCallback<SendOrderMutation.Data> sendOrderCallback =
            new ApolloCallback<SendOrderMutation.Data>(this, "Order Submission Error") {
        @Override
        void onSuccess(SendOrderMutation.Data data) {
            submitted = true;
            progressDialog.dismiss();
            Profile profile = Profile.getCurrentProfile();
            if (profile != null && (profile.username.equals("")
                    || profile.username.startsWith("sparse_"))) {
                ComposeActivity.Companion.startPostOrderSuccessSignUp(OrderActivity.this);
            } else {
                ComposeActivity.Companion.startOrderSuccess(OrderActivity.this);
            }
            Profile.refresh();
        }
    };

    @Override
    public void afterMenu() {
        super.afterMenu();
        // Registering as delegate lets didUpdateOrder redraw this screen whenever the shared order
        // changes.
        Order.delegate = this;
        WebServices.apolloClient.query(GetAvailableDailyHeartfeltQuery.builder().build())
            .enqueue(availableDailyHeartfeltCallback);
        renderOrder(Order.currentOrder());
    }

    @Override
    public void upButtonSelected() {
        super.upButtonSelected();
        // Dropping the delegate on leaving stops order updates from reaching this activity's
        // views.
        Order.delegate = null;
    }

    /**
     * Does nothing for a null order. Continue is enabled only with a return address and at least
     * one contact or group; for example, a return address with zero contacts but one group still
     * enables it.
     */
    private void renderOrder(Order order) {
        if (order != null) {
            continueItem.setEnabled(order.getReturnAddress() != null
                    && (order.contacts.size() > 0 || order.groups.size() > 0));
            renderLines(order.lines);
            renderContacts(order.contacts);
            renderGroups(order.groups);
            returnAddressTextView.setText(order.getReturnAddress() != null
                ? order.getReturnAddress().getAddressDescription() : "No Return Address");
        }
    }

    /**
     * The layout keeps the line views at the top, before contactsDivider, and this rebuilds that
     * region from scratch. Each view is inserted at the divider's current index, so views appear
     * in the order they are added, just above the divider.
     */
    private void renderLines(List<Order.Line> lines) {

        // Remove old
        while (linearLayout.indexOfChild(contactsDivider) != 0)
            linearLayout.removeViewAt(0);

        // Add new
        for (final Order.Line line : lines) {

            linearLayout.addView(Views.horizontalDivider(this),
                linearLayout.indexOfChild(contactsDivider));

            linearLayout.addView(Views.lightTextView(this, "Line"),
                linearLayout.indexOfChild(contactsDivider));

            // The card is fetched lazily through the Resource, and its Edit button opens the card
            // editor in editing mode for this line's card.
            View cardView = CampaignView_.build(this, new Resource<Card>() {
                @Override
                public void get(Callback<Card> callback) {
                    WebServices.cards.get(line.card, callback);
                }
            }, "Edit", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CardEditorActivity_.intent(OrderActivity.this)
                        .cardId(line.card)
                        .isEditing(true)
                        .start();
                }
            });

            linearLayout.addView(cardView, linearLayout.indexOfChild(contactsDivider));
            // The send type is read from the whole order, so every line shows the same value.
            linearLayout.addView(Views.lightTextView(this, "Send Type: "
                    + Order.currentOrder().getSendType()), linearLayout.indexOfChild(contactsDivider));

            // A line shows either its gift with a Remove button, or an Add Gift button when
            // canAddGift is set, or neither.
            if (line.gift != null) {
                linearLayout.addView(CampaignView_.build(this, new Resource<Gift>() {
                    @Override
                    public void get(final Callback<Gift> callback) {
                        Callback<Gift> variationCallback = new Callback<Gift>() {
                            @Override
                            public void success(Gift gift, Response response) {
                                // The fetched variation's id is copied into the line before the
                                // caller sees the gift, so the line keeps the variation that is
                                // displayed.
                                line.giftVariationId = gift.id;
                                callback.success(gift, response);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                callback.failure(error);
                            }
                        };
                        WebServices.variations.get(line.gift, variationCallback);
                    }
                }, "Remove", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both gift fields are cleared together. The line is edited in place, so
                        // the same order is handed back to setCurrentOrder to pass the change on.
                        line.gift = null;
                        line.giftVariationId = null;
                        Order.setCurrentOrder(Order.currentOrder());
                    }
                }), linearLayout.indexOfChild(contactsDivider));
            } else if (line.canAddGift) {
                linearLayout.addView(Views.button(this, "Add Gift",
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Remembered so that onGiftResult knows which line the chosen gift belongs
                        // to.
                        selectedLine = line;
                        GiftsActivity_.intent(OrderActivity.this).startForResult(GIFT_RESULT);
                    }
                }), linearLayout.indexOfChild(contactsDivider));
            }

            linearLayout.addView(sendDelayButton(line), linearLayout.indexOfChild(contactsDivider));
        }
    }

    /**
     * A null gift, such as when the picker is left without a choice, leaves the line untouched.
     * This handler depends on selectedLine having been set by the Add Gift button.
     */
    @OnActivityResult(GIFT_RESULT)
    public void onGiftResult(@OnActivityResult.Extra Long giftVariationId, @OnActivityResult.Extra
            String gift) {
        if (gift != null) {
            selectedLine.gift = gift;
            selectedLine.giftVariationId = giftVariationId;
            Order.setCurrentOrder(Order.currentOrder());
        }
    }

    /**
     * Builds a button labelled with the line's current delay. The chosen option index picks the
     * new delay: 0 sends now, 1 on the anniversary, 2 on the birthday, and 3 on a date from a
     * picker.
     */
    private Button sendDelayButton(final Order.Line line) {
        return Views.button(this, line.sendDelay.description(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(OrderActivity.this).setItems(new CharSequence[] {
                    "Send Now", "Send On Anniversary", "Send On Birthday", "Select Custom Date..."
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                setSendDelay(new SendDelay(), line);
                                break;
                            case 1:
                                setSendDelay(new SendDelay("ANN"), line);
                                break;
                            case 2:
                                setSendDelay(new SendDelay("BIR"), line);
                                break;
                            case 3:
                                // DatePickerDialog takes a zero-based month, and the value from
                                // Dates.month is reduced by one before it is passed in as the
                                // initial month.
                                DatePickerDialog datePickerDialog = new DatePickerDialog(
                                    OrderActivity.this, new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker datePicker, int year, int month,
                                            int day) {
                                        setSendDelay(new SendDelay(Dates.date(year, month,
                                            day)), line);
                                    }
                                }, Dates.year(new Date()), Dates.month(new Date())
                                    - 1, Dates.day(new Date()));
                                // Days before now cannot be picked, so a custom send date is never
                                // in the past.
                                datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
                                datePickerDialog.show();
                                break;
                        }
                    }
                }).show();
            }
        });
    }

    /**
     * Contact rows sit between contactsHeader and contactsProgressBar, and the loop deletes the
     * view right after the header until the bar follows it directly. With no ids, the bar is
     * hidden and no request is made; otherwise the bar shows until OrderCallback inserts the
     * fetched rows above it.
     */
    private void renderContacts(final List<Long> contactIds) {

        // Remove old
        while (linearLayout.indexOfChild(contactsHeader) + 1
            != linearLayout.indexOfChild(contactsProgressBar))
        {
            linearLayout.removeViewAt(linearLayout.indexOfChild(contactsHeader) + 1);
        }

        // Add new
        if (contactIds.size() == 0) {
            contactsProgressBar.setVisibility(View.GONE);

        } else {
            contactsProgressBar.setVisibility(View.VISIBLE);
            WebServices.contacts.listContacts(Strings.INSTANCE.stringFromLongList(contactIds),
                new OrderCallback<Contact>(this, contactsProgressBar, new OrderRow.Listener<Contact>() {
                @Override
                public void removeItem(Contact item) {
                    Order order = Order.currentOrder();
                    // A copy is edited because order.contacts may be a fixed-size list from
                    // Arrays.asList, which does not support remove.
                    List<Long> updatedIds = new ArrayList<Long>(order.contacts);
                    updatedIds.remove(item.getId());
                    order.contacts = updatedIds;
                    Order.setCurrentOrder(order);
                }
            }));
        }
    }

    /**
     * Same scheme as renderContacts, applied to the views between groupsHeader and
     * groupsProgressBar.
     */
    private void renderGroups(final List<Long> groupIds) {

        // Remove old
        while (linearLayout.indexOfChild(groupsHeader) + 1
            != linearLayout.indexOfChild(groupsProgressBar))
        {
            linearLayout.removeViewAt(linearLayout.indexOfChild(groupsHeader) + 1);
        }

        // Add new
        if (groupIds.size() == 0) {
            groupsProgressBar.setVisibility(View.GONE);

        } else {
            groupsProgressBar.setVisibility(View.VISIBLE);
            WebServices.groups.list(Strings.INSTANCE.stringFromLongList(groupIds),
                new OrderCallback<Group>(this, groupsProgressBar, new OrderRow.Listener<Group>() {
                @Override
                public void removeItem(Group item) {
                    Order order = Order.currentOrder();
                    // Copied for the same reason as in renderContacts, since selectedGroups stores
                    // a fixed-size list.
                    List<Long> updatedIds = new ArrayList<Long>(order.groups);
                    updatedIds.remove(item.getId());
                    order.groups = updatedIds;
                    Order.setCurrentOrder(order);
                }
            }));
        }
    }

    @Override
    public void didUpdateOrder(Order order, RetrofitError error) {
        renderOrder(order);
        if (error != null)
            Errors.handleRetrofitError(this, error);
    }

    @Click void selectContactsButton() {
        // A copy of the current ids is passed as the preselection, so the selection screen starts
        // from what the order already holds.
        ArrayList<Long> preselectedIds = new ArrayList<Long>(Order.currentOrder().contacts);
        ContactsSelectionActivity_.intent(this).preselectedIds(preselectedIds)
            .startForResult(SELECT_CONTACTS_RESULT);
    }

    @Click void newContactButton() {
        EditContactActivity_.intent(this).startForResult(NEW_CONTACT_RESULT);
    }

    @Click void importContactButton() {
        // The system contact picker is launched only from inside the notice's callback; the
        // Function0 returns null as its Unit result.
        Permissions.showImportContactNotice(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
                return null;
            }
        });
    }

    /**
     * The last path segment of the picked contact's URI is used as its database id. The editor's
     * reply comes back through newContact, the same way as for a newly created contact.
     */
    @OnActivityResult(CONTACT_PICKER_RESULT) public void contactPicked(Intent data) {
        if (data != null)
            EditContactActivity_.intent(OrderActivity.this)
                    .databaseContactId(data.getData().getLastPathSegment())
                    .startForResult(NEW_CONTACT_RESULT);
    }

    /**
     * Appends to a fresh list, because the current list may be fixed-size after selectedContacts.
     * A null id, such as when the editor is left, changes nothing.
     */
    @OnActivityResult(NEW_CONTACT_RESULT) public void newContact(
            @OnActivityResult.Extra Long contactId) {
        if (contactId != null) {
            Order order = Order.currentOrder();
            List<Long> updatedContacts = new ArrayList<Long>(order.contacts);
            updatedContacts.add(contactId);
            order.contacts = updatedContacts;
            Order.setCurrentOrder(order);
        }
    }

    /**
     * Replaces the whole contact list with the selection as a fixed-size list, which is why the
     * add and remove paths work on copies.
     */
    @OnActivityResult(SELECT_CONTACTS_RESULT) public void selectedContacts(
            @OnActivityResult.Extra Long[] contactIds) {
        if (contactIds != null) {
            Order order = Order.currentOrder();
            order.contacts = Arrays.asList(contactIds);
            Order.setCurrentOrder(order);
        }
    }

    @Click void selectGroupsButton() {
        GroupsSelectionActivity_.intent(this)
            .preselectedIds(new ArrayList<Long>(Order.currentOrder().groups))
            .startForResult(SELECT_GROUPS_RESULT);
    }

    /**
     * Replaces the group list the same way selectedContacts does for contacts.
     */
    @OnActivityResult(SELECT_GROUPS_RESULT) public void selectedGroups(
            @OnActivityResult.Extra Long[] groupIds) {
        if (groupIds != null) {
            Order order = Order.currentOrder();
            order.groups = Arrays.asList(groupIds);
            Order.setCurrentOrder(order);
        }
    }

    @Click void editReturnAddressButton() {
       // newUser is true exactly when the order has no return address yet.
       ReturnAddressActivity_.intent(this)
            .newUser(Order.currentOrder().getReturnAddress() == null).start();
    }

    /**
     * The line is changed in place, and the same order is stored again so the change is passed on.
     */
    public void setSendDelay(SendDelay sendDelay, Order.Line line) {
        line.sendDelay = sendDelay;
        Order.setCurrentOrder(Order.currentOrder());
    }

    /**
     * Fills either the contact region or the group region. Each fetched item becomes an OrderRow
     * inserted just above the given progress bar, so it follows the earlier rows, and a removal in
     * a row goes to the listener.
     */
    class OrderCallback<T extends AlphabetAdapter.Item & Identifiable> implements Callback<List<T>> {

        OrderActivity activity;
        ProgressBar progressBar;
        OrderRow.Listener listener;

        OrderCallback(OrderActivity activity, ProgressBar progressBar, OrderRow.Listener listener) {
            this.activity = activity;
            this.progressBar = progressBar;
            this.listener = listener;
        }

        @Override
        public void success(List<T> items, Response response) {
            progressBar.setVisibility(View.GONE);
            for (T item : items) {
                activity.linearLayout.addView(OrderRow_.build(activity, item, listener),
                        activity.linearLayout.indexOfChild(progressBar));
            }
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // The bar is hidden on failure too, so the region never keeps showing progress.
            progressBar.setVisibility(View.GONE);
            Errors.handleRetrofitError(activity, retrofitError);
        }
    }

    /**
     * Replies to the two pricing requests. Each is null until its reply arrives, and both are
     * cleared in continueActionSelected and again when they are consumed.
     */
    private UpdateOrderMutation.Cost cost;
    private GetAccountQuery.Account account;

    /**
     * Starts both pricing requests together under one progress dialog. Neither callback waits for
     * the other, so the replies may arrive in either order.
     */
    public void continueActionSelected() {
        progressDialog = ProgressDialog.show(this, "Network Activity", "Calculating cost...");
        // What a failed earlier attempt left is dropped, so only this attempt's replies count.
        cost = null;
        account = null;
        WebServices.apolloClient.query(GetAccountQuery.builder().build())
            .enqueue(accountCallback);
        UpdateOrderMutation mutation = HelpersKt.updateOrderMutation(Order.currentOrder());
        WebServices.apolloClient.mutate(mutation).enqueue(updateOrderCallback);
    }

    /**
     * Reached only once both cost and account are set.
     */
    private void presentCostDialog() {

        progressDialog.dismiss();

        // The fields are read into locals and cleared at once, so a later reply cannot open the
        // dialog a second time from stale values.
        final UpdateOrderMutation.Cost cost = this.cost;
        final GetAccountQuery.Account account = this.account;

        this.cost = null;
        this.account = null;

        // With two or more totals, the POINT and EXPENSE entries are looked for among the first
        // two. For example, needing 100 points while holding 40, and needing 2500 expense while
        // holding 1000, gives "short 60 points and $15.00 expense", and Math.max shows a covered
        // side as 0. If either currency is missing or both are covered, the confirmation opens
        // instead.
        if (cost.total().size() > 1) {

            UpdateOrderMutation.Total firstTotal = cost.total().get(0);
            UpdateOrderMutation.Total secondTotal = cost.total().get(1);

            UpdateOrderMutation.Total pointsAmount;
            if (firstTotal.currency() == CurrencyType.POINT) {
                pointsAmount = firstTotal;
            } else if (secondTotal.currency() == CurrencyType.POINT) {
                pointsAmount = secondTotal;
            } else {
                pointsAmount = null;
            }

            UpdateOrderMutation.Total expenseAmount;
            if (firstTotal.currency() == CurrencyType.EXPENSE) {
                expenseAmount = firstTotal;
            } else if (secondTotal.currency() == CurrencyType.EXPENSE) {
                expenseAmount = secondTotal;
            } else {
                expenseAmount = null;
            }

            AccountFragment accountFragment = account.fragments().accountFragment();

            if (pointsAmount != null && expenseAmount != null
                && (accountFragment.points().amount() < pointsAmount.amount()
                || accountFragment.expense().amount() < expenseAmount.amount()))
            {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                        (DialogInterface.OnClickListener)null);
                alertDialog.setTitle("Insufficient Funds");
                alertDialog.setMessage("You are short "
                    + Math.max(
                        pointsAmount.amount() - accountFragment.points().amount(), 0)
                    + " points and $"
                    + String.format("%.2f",
                            Math.max(expenseAmount.amount() - accountFragment.expense().amount(), 0)
                                    / 100f)
                    + " expense");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Buy Points and Expense",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                WebServices.launchRelativeWebPage(OrderActivity.this,
                                    "/product/buy-points-expense");
                            }
                        });
                alertDialog.show();
            } else {
                presentSubmitDialog(cost);
            }

        }  else if (cost.total().size() == 0) {
            // An empty total list cannot be priced, so only a generic error is shown.
            Dialogs.show(this, "Totals Error", "Something went wrong.");

        } else {
            // With exactly one total, a USD charge on an account with no saved payment source
            // first collects a card, and any other single total goes straight to confirmation.
            UpdateOrderMutation.Total total = cost.total().get(0);
            AccountFragment accountFragment = account.fragments().accountFragment();
            boolean needsStripeSource = total.currency() == CurrencyType.USD
                && accountFragment.stripeSource() == null;

            if (needsStripeSource) {
                final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("Confirmation");
                alertDialog.setMessage("Total: " + HelpersKt.totalsDescription(cost.total()));
                // Card entry is placed inside the confirmation dialog with 24dp padding on the
                // left and right.
                final CardInputWidget widget = new CardInputWidget(this);
                alertDialog.setView(widget,
                    Dimensions.pixelsFromDip(24), 0, Dimensions.pixelsFromDip(24),
                    0);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", (AlertDialog
                    .OnClickListener)null);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Submit", new AlertDialog
                    .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing happens while the widget's getCard returns null.
                        if (widget.getCard() == null)
                            return;
                        progressDialog = ProgressDialog.show(OrderActivity.this, "Network Activity",
                            "Submitting order...");
                        createStripeToken(widget.getCard());
                    }
                });
                alertDialog.show();

                // The widget's inner fields are reached by child position, so this depends on the
                // layout of CardInputWidget: child 1 is cast to a FrameLayout whose children 2, 3
                // and 4 are taken as the number, expiry and CVC fields.
                FrameLayout frameLayout = (FrameLayout)widget.getChildAt(1);
                CardNumberEditText cardNumberEditText = (CardNumberEditText)frameLayout.getChildAt(2);
                ExpiryDateEditText expiryDateEditText = (ExpiryDateEditText)frameLayout.getChildAt(3);
                StripeEditText cvcNumberEditText = (StripeEditText)frameLayout.getChildAt(4);

                // Any change in the three fields recomputes whether Submit is enabled, based on
                // whether the widget yields a card.
                StripeEditText.AfterTextChangedListener afterTextChangedListener = new
                    StripeEditText.AfterTextChangedListener() {
                    @Override
                    public void onTextChanged(String newText) {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled
                            (widget.getCard() != null);
                    }
                };

                cardNumberEditText.requestFocus();
                cardNumberEditText.setAfterTextChangedListener(afterTextChangedListener);
                expiryDateEditText.setAfterTextChangedListener(afterTextChangedListener);
                cvcNumberEditText.setAfterTextChangedListener(afterTextChangedListener);

                cvcNumberEditText.setFocusable(true);
                cvcNumberEditText.setFocusableInTouchMode(true);

            } else {
                presentSubmitDialog(cost);
            }
        }
    }

    /**
     * Plain confirmation that shows the totals. Submit opens a progress dialog and sends the order
     * directly, with no card step.
     */
    private void presentSubmitDialog(UpdateOrderMutation.Cost cost) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", (AlertDialog
            .OnClickListener)null);
        alertDialog.setTitle("Confirmation");
        alertDialog.setMessage("Total: " + HelpersKt.totalsDescription(cost.total()));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Submit", new AlertDialog
            .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog = ProgressDialog.show(OrderActivity.this, "Network Activity",
                    "Submitting order...");
                submitOrder();
            }
        });
        alertDialog.show();
    }

    /**
     * Turns the card into a token. On success, the token id is saved as the payment source and
     * updateStripeSourceCallback then submits; on error, the progress dialog is dismissed and the
     * error message is shown.
     */
    private void createStripeToken(com.stripe.android.model.Card card) {
        new Stripe(OrderActivity.this, "YOUR_STRIPE_PUBLISHABLE_KEY")
            .createToken(card, new TokenCallback() {
            public void onSuccess(Token token) {
                WebServices.apolloClient
                        .mutate(UpdateStripeSourceMutation.builder().stripeToken(token.getId()).build())
                        .enqueue(OrderActivity.this.updateStripeSourceCallback);
            }
            public void onError(Exception exception) {
                progressDialog.dismiss();
                Dialogs.show(OrderActivity.this, "Credit Card Error", exception
                        .getLocalizedMessage());
            }
        });
    }

    /**
     * Sends only the order id; the order's contents went to the server in the UpdateOrderMutation
     * built during pricing.
     */
    private void submitOrder() {
        WebServices.apolloClient
                .mutate(SendOrderMutation.builder().order(Order.currentOrder().id).build())
                .enqueue(sendOrderCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a successful send, coming back to this screen, such as from the success screen,
        // clears the stack down to the home screen.
        if (submitted) {
            HomeActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        }
    }

    /**
     * Shared wrapper for GraphQL replies. Results are moved to the UI thread, a reply with no data
     * or with any errors counts as failure, and only clean data reaches onSuccess.
     */
    private abstract class ApolloCallback<T> extends ApolloCall.Callback<T> {

        private BaseActivity activity;
        private String errorTitle;

        ApolloCallback(BaseActivity activity, String errorTitle) {
            this.activity = activity;
            this.errorTitle = errorTitle;
        }

        @Override
        public void onResponse(final com.apollographql.apollo.api.Response<T> response) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null error list counts as empty, so only a missing data object or actual
                    // errors mark the reply as failed.
                    if (response.getData() == null
                        || !Objects.requireNonNullElse(response.getErrors(), Collections.emptyList())
                            .isEmpty())
                    {
                        // Both failure paths dismiss the activity's progress dialog before showing
                        // the error under this callback's title.
                        activity.progressDialog.dismiss();
                        Dialogs.show(activity, ApolloCallback.this.errorTitle,
                            "Something went wrong.");
                    } else {
                        ApolloCallback.this.onSuccess(response.getData());
                    }
                }
            });
        }

        @Override
        public void onFailure(final ApolloException e) {
            // Logged on the calling thread, while the dialog handling is posted to the UI thread.
            Log.e("Apollo", e.getMessage(), e);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.progressDialog.dismiss();
                    Errors.handleApolloException(activity, ApolloCallback.this.errorTitle, e);
                }
            });
        }

        /**
         * Runs on the UI thread with non-null data and an empty or absent error list.
         */
        abstract void onSuccess(T data);
    }

}
