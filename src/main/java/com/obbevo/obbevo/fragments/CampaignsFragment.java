/*
 * Lists campaigns alphabetically, fetching them through a Retrofit callback on first view and on
 * recreate. It filters them by search text, opens one on tap and deletes one on request. The
 * campaigns field holds the full list from the last fetch. Every change, whether a fetch, a
 * deletion or a query, installs a new AlphabetAdapter instead of notifying the old one. The
 * callback checks the views for null because it can arrive when they are not set.
 */
package com.obbevo.obbevo.fragments;

import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obbevo.obbevo.activities.CampaignActivity_;
import com.obbevo.obbevo.adapters.AlphabetAdapter;
import com.obbevo.obbevo.fragments.parent.RecyclerFragment;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.campaigns.Campaign;
import com.obbevo.obbevo.utilities.Errors;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CampaignsFragment extends RecyclerFragment implements SearchView.OnQueryTextListener, AlphabetAdapter.SelectionListener<Campaign> {

    /**
     * It starts empty so afterViews can attach an adapter before the first response.
     */
    private List<Campaign> campaigns = new ArrayList<>();

    Callback<List<Campaign>> callback = new Callback<List<Campaign>>() {
        @Override
        public void success(List<Campaign> campaigns, Response response) {
            // The field is replaced rather than filled, so later deletions and searches work on
            // the fetched list.
            CampaignsFragment.this.campaigns = campaigns;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (recyclerView != null) {
                recyclerView.setAdapter(new AlphabetAdapter<>(campaigns, CampaignsFragment.this));
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // On failure the progress bar stays visible and the list keeps its previous contents.
            Errors.handleRetrofitError(getBaseActivity(), error);
        }
    };

    public void afterViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new AlphabetAdapter<>(campaigns, this));

        WebServices.campaigns.list(callback);
    }

    @Override
    public void recreate() {
        WebServices.campaigns.list(callback);
    }

    @Override
    public void onItemSelected(Campaign campaign) {
        CampaignActivity_.intent(getActivity()).campaignId(campaign.id).start();
    }

    @Override
    public void onItemDeleted(Campaign campaign) {
        // The row leaves the list at once; the search text is not reapplied.
        WebServices.campaigns.delete(campaign.id, WebServices.emptyCallback);
        // Removal uses Campaign.equals, and the local list changes whatever the delete request
        // returns.
        campaigns.remove(campaign);
        recyclerView.setAdapter(new AlphabetAdapter<>(campaigns, this));
    }

    /**
     * Keeps the input order; each campaign decides its own match through passesSearch.
     */
    public static List<Campaign> filteredCampaigns(List<Campaign> campaigns, String searchText) {
        ArrayList<Campaign> filteredCampaigns = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            if (campaign.passesSearch(searchText)) {
                filteredCampaigns.add(campaign);
            }
        }
        return filteredCampaigns;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView; filtering already runs on
        // every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (recyclerView != null) {
            // The filter always starts from the full list, so clearing the text shows every
            // campaign again.
            recyclerView.setAdapter(new AlphabetAdapter<>(filteredCampaigns(campaigns, s), this));
        }
        return false;
    }

}
