/*
 * Asynchronous Retrofit calls list, fetch and delete campaigns, and each delivers its result to
 * the supplied Callback.
 */
package com.obbevo.obbevo.http.services;

import com.obbevo.obbevo.models.campaigns.Campaign;

import java.util.List;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Path;

public interface CampaignsService {

    /**
     * Makes one request with limit 100000, sorted by name, and carries no offset parameter.
     */
    @GET("/campaigns?limit=100000&sort=name")
    void list(Callback<List<Campaign>> callback);

    @GET("/campaigns/{id}")
    void get(@Path("id") Long campaignId, Callback<Campaign> callback);

    @DELETE("/campaigns/{id}")
    void delete(@Path("id") Long campaignId, Callback<Object> callback);

}
