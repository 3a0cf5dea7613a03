/*
 * Edits a card one panel at a time. afterViews either fetches an existing card or creates a new
 * one, and cardCallback stores it and fills a ViewPager with one PanelFragment per panel that is
 * not full bleed, ordered by location. The menu actions work on the fragment of the page being
 * shown: picking a colour, choosing a layout in another activity whose result comes back through
 * onLayoutResult, and sending, which upserts an order over GraphQL and opens the order screen. The
 * card can arrive before or after the menu exists, so cardCallback and afterMenu each handle one
 * order of arrival. Replies from Apollo pass through ApolloCallback, which moves to the UI thread
 * and dismisses the shared progressDialog.
 */
package com.obbevo.obbevo.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.exception.ApolloException;
import com.obbevo.graphql.mutations.UpsertOrderMutation;
import com.obbevo.obbevo.HelpersKt;
import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.fragments.PanelFragment;
import com.obbevo.obbevo.fragments.PanelFragment_;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.cards.Card;
import com.obbevo.obbevo.models.cards.Layout;
import com.obbevo.obbevo.models.cards.NewCard;
import com.obbevo.obbevo.models.cards.Panel;
import com.obbevo.obbevo.models.orders.Order;
import com.obbevo.obbevo.utilities.Dialogs;
import com.obbevo.obbevo.utilities.Errors;
import com.obbevo.obbevo.views.element.ImageElementView;
import com.obbevo.obbevo.views.element.TextElementView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CardEditorActivity extends BaseActivity {

    /**
     * cardId, sendableCardId, cardType and isEditing come from intent extras, which are injected
     * before afterViews runs. cardId selects loading an existing card; the sendableCardId and
     * cardType pair selects creating a new one.
     */
    Long cardId;
    Long sendableCardId;
    String cardType;
    boolean isEditing;
    /**
     * Stays visible until cardCallback shows a card, so it also stays visible when no card request
     * is made.
     */
    ProgressBar progressBar;
    ViewPager viewPager;
    PagerTabStrip pagerTabStrip;

    /**
     * Set on every resume and cleared only when the up button is used, so any other way out leaves
     * it pointing at this activity.
     */
    public static CardEditorActivity active;
    /**
     * These request codes are switched on in CardEditorActivity_.onActivityResult, which routes
     * each result to its on...Result method.
     */
    public static final int LAYOUT_RESULT = 100;
    public static final int TEXT_RESULT = 200;
    public static final int TAKE_PHOTO_RESULT = 300;
    public static final int SELECT_PHOTO_RESULT = 400;
    /**
     * Null until the first cardCallback success; the layout, send and save actions all read it.
     */
    Card card;
    /**
     * These items are null until the options menu is created, which is why cardCallback checks
     * sendItem before using the menu.
     */
    MenuItem colorMenuItem;
    MenuItem layoutsMenuItem;
    MenuItem sendItem;

    /**
     * Shared by the get and create requests in afterViews. afterMenu also replays success, with a
     * null Response, for a card that arrived early.
     */
    private Callback<Card> cardCallback = new Callback<Card>() {
        @Override
        public void success(Card card, Response response) {
            CardEditorActivity.this.card = card;
            // A reply that comes before the menu is shown by afterMenu.
            if (sendItem == null) return;
            // Send is offered only for a card that was not opened for editing.
            if (!CardEditorActivity.this.isEditing) {
                CardEditorActivity.this.sendItem.setVisible(true);
            }
            // The panels are already filtered and sorted, so the page order is the location order.
            viewPager.setAdapter(new PanelPagerAdapter(getSupportFragmentManager(), sortedAndFilterPanels(card.panels)));
            CardEditorActivity.this.viewPager.setVisibility(View.VISIBLE);

            // Locked panels hide the colour and layout items. The check is repeated on each page
            // change and is run once below for the first page.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateColorAndLayoutsMenuItemVisibility();
                }
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
                @Override
                public void onPageScrollStateChanged(int state) { }
            });
            updateColorAndLayoutsMenuItemVisibility();
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void failure(RetrofitError e) {
            Errors.handleRetrofitError(CardEditorActivity.this, e);
        }
    };

    /**
     * Answers onLayoutResult. It dismisses the dialog that method opened and applies the layout's
     * panel to whichever page is current when the reply arrives.
     */
    private Callback<Layout> panelCallback = new Callback<Layout>() {

        @Override
        public void success(Layout layout, Response response) {
            progressDialog.dismiss();
            PanelFragment panelFragment = currentPanelFragment();
            panelFragment.setLayout(layout.panel);
        }

        @Override
        public void failure(RetrofitError e) {
            progressDialog.dismiss();
            Errors.handleRetrofitError(CardEditorActivity.this, e);
        }
    };

    /**
     * ApolloCallback shows the error title when the mutation fails. onSuccess runs on the UI
     * thread, and only when there is data and no errors.
     */
    private ApolloCallback<UpsertOrderMutation.Data> upsertOrderCallback = new ApolloCallback<UpsertOrderMutation.Data>(this, "Order Creation Error") {
        @Override
        void onSuccess(UpsertOrderMutation.Data data) {
            progressDialog.dismiss();

            UpsertOrderMutation.Order orderData = data.upsertOrder().order();
            // The order is built from this card's id and the returned order data, made the current
            // order, and only then opened by its id.
            Order currentOrder = new Order(card.id, orderData);
            Order.setCurrentOrder(currentOrder);

            OrderActivity_.intent(CardEditorActivity.this)
                    .orderId(currentOrder.id)
                    .start();
        }
    };

    @Override
    public void afterViews() {
        super.afterViews();
        // An existing card id takes priority. Otherwise both sendableCardId and cardType are
        // needed to create a card, and with neither set nothing is requested.
        if (cardId != null) {
            WebServices.cards.get(cardId, cardCallback);
        } else if (sendableCardId != null && cardType != null) {
            NewCard newCard = new NewCard(sendableCardId, cardType);
            WebServices.cards.create(newCard, cardCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = this;
    }

    @Override
    public boolean showSaveButton() {
        return isEditing;
    }

    @Override
    public void upButtonSelected() {
        super.upButtonSelected();
        active = null;
    }

    @Override
    public void afterMenu() {
        // Send starts hidden; cardCallback later shows it only for a card that is not being
        // edited.
        sendItem.setEnabled(true);
        sendItem.setVisible(false);
        // A card that arrived before the menu is shown now, once.
        if (card != null && viewPager.getAdapter() == null) cardCallback.success(card, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // currentPanelFragment needs the pager adapter, which exists only after a card has been
        // shown.
        PanelFragment panelFragment = currentPanelFragment();
        panelFragment.fragmentOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    void updateColorAndLayoutsMenuItemVisibility() {
        // A locked panel hides both items, and an unlocked one shows them.
        Boolean visible = !currentPanelFragment().getPanel().isLocked;
        colorMenuItem.setVisible(visible);
        layoutsMenuItem.setVisible(visible);
    }

    // Drops full-bleed panels and orders the rest by location.
    public List<Panel> sortedAndFilterPanels(List<Panel> panels) {
        // Returns a new list and leaves the input untouched. Example: of three panels where one is
        // full bleed, two remain, in ascending location order.
        List<Panel> backPanels = new ArrayList<>();
        for (Panel panel : panels) {
            if (!panel.isFullBleed) {
                backPanels.add(panel);
            }
        }
        java.util.Collections.sort(backPanels, new Comparator<Panel>() {
            @Override
            public int compare(Panel lhs, Panel rhs) {
                // A null location on the left-hand panel throws a NullPointerException.
                return lhs.location.compareTo(rhs.location);
            }
        });
        return backPanels;
    }


    /********************
     * ACTIONS
     ********************/

    public void onLayoutResult(Long layoutId) {
        // The id is null when the layout screen returns no id. In that case no dialog is shown and
        // no request is made.
        if (layoutId != null) {
            progressDialog = ProgressDialog.show(this, "Network Activity", "Loading Layout");
            WebServices.cards.getLayout(layoutId, panelCallback);
        }
    }

    /**
     * Builds one PanelFragment per panel up front, and getItem returns that same stored instance,
     * so currentPanelFragment reaches the fragment made for a page.
     */
    class PanelPagerAdapter extends FragmentPagerAdapter {
        private List<Panel> panels;
        private List<PanelFragment> panelFragments;

        public PanelPagerAdapter(FragmentManager fm, List<Panel> panels) {
            super(fm);
            // cardCallback already passes a filtered, sorted list. Filtering it again changes
            // nothing, so fragments built from the argument line up with the pages.
            List<Panel> backPanels = new ArrayList<>();
            for (Panel panel : panels) {
                if (!panel.isFullBleed) {
                    backPanels.add(panel);
                }
            }
            java.util.Collections.sort(backPanels, new Comparator<Panel>() {
                @Override
                public int compare(Panel lhs, Panel rhs) {
                    return lhs.location.compareTo(rhs.location);
                }
            });
            this.panels = backPanels;
            this.panelFragments = new ArrayList<>();
            for (Panel panel : panels) {
                this.panelFragments.add(PanelFragment_.builder().build().setPanel(panel));
            }
        }

        @Override
        public Fragment getItem(int position) {
            return this.panelFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count and the tab titles both come from the filtered, sorted list.
            return this.panels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.panels.get(position).locationText;
        }
    }

    public void onTextResult(String updatedHtml) {
        // Applies the edited HTML to the text element marked as selected. A missing result extra
        // arrives as null and is ignored.
        if (TextElementView.selected != null && updatedHtml != null) {
            TextElementView.selected.setHtml(updatedHtml);
        }
    }

    public void onTakePhotoResult(int resultCode, Intent data) {
        // Only a successful capture is passed on to the selected image element.
        if (resultCode == android.app.Activity.RESULT_OK && ImageElementView.selected != null) {
            ImageElementView.selected.pictureTaken();
        }
    }


    public void onSelectPhotoResult(int resultCode, Intent data) {
        if (resultCode == android.app.Activity.RESULT_OK && ImageElementView.selected != null) {
            // Passes the URI of the chosen image from the result intent.
            ImageElementView.selected.photoSelectedWithUri(data.getData());
        }
    }

    /**
     * Maps the pager's current index to its fragment. The adapter is null until cardCallback sets
     * it.
     */
    private PanelFragment currentPanelFragment() {
        PanelPagerAdapter adapter = (PanelPagerAdapter) viewPager.getAdapter();
        return (PanelFragment) adapter.getItem(viewPager.getCurrentItem());
    }

    public void colorActionSelected() {
        PanelFragment panelFragment = currentPanelFragment();
        // The picker opens with the current panel's background colour.
        ColorPickerDialog colorPicker = new ColorPickerDialog(this, panelFragment.getPanel().getBackgroundColor());
        colorPicker.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // Looks up the current fragment again when the colour changes, rather than reusing
                // the one captured when the dialog opened.
                PanelFragment panelFragment = currentPanelFragment();
                panelFragment.setBackgroundColor(color);
            }
        });
        colorPicker.show();
    }

    public void layoutsActionSelected() {
        String dimensions;
        // For the premium back panel, null dimensions are passed instead of the card's own.
        // backPanelLocation is compared with the location of the panel shown in the pager.
        if (card.hasPremiumBackPanel && card.backPanelLocation.equals(currentPanelFragment().getPanel().location)) {
            dimensions = null;
        } else {
            dimensions = card.dimensions();
        }
        // The chosen layout comes back under LAYOUT_RESULT and reaches onLayoutResult.
        LayoutsActivity_.intent(this)
                .dimensions(dimensions)
                .startForResult(LAYOUT_RESULT);
    }

    public void sendActionSelected() {
        // upsertOrderCallback dismisses this dialog on every outcome: success, error response or
        // failure.
        progressDialog = ProgressDialog.show(this, "Network Activity", "Creating Order...");
        // The mutation input is built from a new Order that holds only this card's id.
        WebServices.apolloClient.mutate(UpsertOrderMutation.builder().order(HelpersKt.upsertOrderInput(new Order(card.id))).build())
                .enqueue(upsertOrderCallback);
    }

    public void saveCard() {
        // A failed save is shown, so the user knows the edits were not kept.
        WebServices.cards.update(this.card.id, this.card, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) { }

            @Override
            public void failure(RetrofitError e) {
                Errors.handleRetrofitError(CardEditorActivity.this, e);
            }
        });
    }

    /**
     * Base for Apollo callbacks: subclasses implement onSuccess, and this class handles the error
     * dialog and the progress dialog.
     */
    private abstract class ApolloCallback<T> extends ApolloCall.Callback<T> {

        private BaseActivity activity;
        private String errorTitle;

        ApolloCallback(BaseActivity activity, String errorTitle) {
            this.activity = activity;
            this.errorTitle = errorTitle;
        }

        abstract void onSuccess(T data);

        @Override
        public void onResponse(final com.apollographql.apollo.api.Response<T> response) {
            // Moves to the main thread so the dialogs and the screen are changed there, whatever
            // thread delivers the reply.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null error list is treated as empty.
                    List<com.apollographql.apollo.api.Error> errors = Objects.requireNonNullElse(response.getErrors(), Collections.emptyList());
                    // A reply with data but also errors counts as a failure and shows the generic
                    // message.
                    if (response.getData() != null && errors.isEmpty()) {
                        onSuccess(response.getData());
                    } else {
                        activity.progressDialog.dismiss();
                        Dialogs.show(activity, errorTitle, "Something went wrong.");
                    }
                }
            });
        }

        @Override
        public void onFailure(final ApolloException e) {
            // Logs on the calling thread before moving to the UI thread to dismiss the dialog and
            // report the error.
            Log.e("Apollo", e.getMessage(), e);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.progressDialog.dismiss();
                    Errors.handleApolloException(activity, errorTitle, e);
                }
            });
        }
    }
}
