/*
 * Loads one campaign by campaignId and lays out its touches, return address and optional back
 * panel; the send action then turns that campaign into an order. afterViews requests the campaign,
 * whose callback hands it to loadCampaign, which stores it for sendActionSelected. A successful
 * order is set as the current order before OrderActivity_ opens. Card, gift and back-panel
 * previews are CampaignView_ views given a Resource, so each one fetches its own data instead of
 * the activity fetching it.
 */
package com.obbevo.obbevo.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.interfaces.Resource;
import com.obbevo.obbevo.models.campaigns.Campaign;
import com.obbevo.obbevo.models.cards.Card;
import com.obbevo.obbevo.models.cards.Layout;
import com.obbevo.obbevo.models.gifts.Gift;
import com.obbevo.obbevo.models.orders.Order;
import com.obbevo.obbevo.utilities.Errors;
import com.obbevo.obbevo.utilities.Views;
import com.obbevo.obbevo.views.CampaignView_;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CampaignActivity extends BaseActivity {

    public ProgressBar progressBar;
    public LinearLayout linearLayout;
    public View returnAddressDivider;
    public TextView returnAddressTextView;
    public View backPanelLayoutDivider;
    public TextView backPanelLayoutHeader;
    Long campaignId;
    Campaign campaign;

    @Override
    public void afterViews() {
        super.afterViews();

        WebServices.campaigns.get(campaignId, callback);
    }
    
    public void sendActionSelected() {
        // progressDialog is inherited, and both order callbacks dismiss it.
        progressDialog = ProgressDialog.show(this, "Network Activity",
                "Creating Order...");
        // Builds the order from the campaign stored by loadCampaign.
        WebServices.orders.create(new Order(campaign), orderCallback);
    }

    private Callback<Campaign> callback = new Callback<Campaign>() {
        @Override
        public void success(Campaign campaign, Response response) {
            progressBar.setVisibility(View.GONE);
            loadCampaign(campaign);
        }

        @Override
        public void failure(RetrofitError error) {
            Errors.handleRetrofitError(CampaignActivity.this, error);
        }
    };

    private Callback<Order> orderCallback = new Callback<Order>() {
        @Override
        public void success(Order order, Response response) {
            progressDialog.dismiss();
            Order.setCurrentOrder(order);
            OrderActivity_.intent(CampaignActivity.this).start();
        }

        @Override
        public void failure(RetrofitError error) {
            progressDialog.dismiss();
            Errors.handleRetrofitError(CampaignActivity.this, error);
        }
    };

    void loadCampaign(final Campaign campaign) {
        this.campaign = campaign;
        progressBar.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);

        loadCards(campaign.cards);

        // returnAddress is dereferenced without a check, so the campaign reply must carry one.
        returnAddressTextView.setText(campaign.returnAddress.getAddressDescription());

        if (campaign.backPanelLayout != null) {
            backPanelLayoutDivider.setVisibility(View.VISIBLE);
            backPanelLayoutHeader.setVisibility(View.VISIBLE);
            // Added with no index, so the back panel goes at the end of the layout, after every
            // view already in it.
            linearLayout.addView(CampaignView_.build(this, new Resource<Layout>() {
                @Override
                public void get(retrofit.Callback<Layout> callback) {
                    // The view supplies the callback; this only names which layout to fetch.
                    WebServices.cards.getLayout(campaign.backPanelLayout, callback);
                }
            }));
        }
    }

    // Each touch's views are inserted just above the return address section.
    void loadCards(List<Campaign.Card> cards) {
        // The index is read afresh for each insert, and each insert pushes the divider down, so a
        // touch's views keep call order: with the divider at 4, the horizontal divider goes to 4,
        // "Touch" to 5, the name to 6, and so on.
        for (final Campaign.Card card : cards) {
            linearLayout.addView(Views.horizontalDivider(this), linearLayout.indexOfChild(returnAddressDivider));
            linearLayout.addView(Views.lightTextView(this, "Touch"), linearLayout.indexOfChild(returnAddressDivider));
            linearLayout.addView(Views.textView(this, card.name), linearLayout.indexOfChild(returnAddressDivider));
            linearLayout.addView(CampaignView_.build(this, new Resource<Card>() {
                @Override
                public void get(retrofit.Callback<Card> callback) {
                    WebServices.cards.get(card.card, callback);
                }
            }), linearLayout.indexOfChild(returnAddressDivider));
            // A touch without a gift adds no gift view, only its divider, labels, card and delay.
            if (card.gift != null) {
                linearLayout.addView(CampaignView_.build(this, new Resource<Gift>() {
                    @Override
                    public void get(retrofit.Callback<Gift> callback) {
                        WebServices.variations.get(card.gift, callback);
                    }
                }), linearLayout.indexOfChild(returnAddressDivider));
            }
            // The send delay's description closes each touch.
            linearLayout.addView(Views.textView(this, card.sendDelay.description()), linearLayout.indexOfChild(returnAddressDivider));

        }
    }
}
