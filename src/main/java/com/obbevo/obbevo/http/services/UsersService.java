/*
 * Creates a user account, reads it and patches it, and each call returns the Profile.
 */
package com.obbevo.obbevo.http.services;

import com.obbevo.obbevo.models.user.AccountUpdate;
import com.obbevo.obbevo.models.user.GiftAccount;
import com.obbevo.obbevo.models.user.Profile;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.PATCH;
import retrofit.http.POST;

public interface UsersService {

    /**
     * Only create takes an Authorization value, which is sent as a header on this request alone.
     */
    @POST("/v2/users")
    void create(@Header("Authorization") String authHeader, @Body GiftAccount giftAccount, Callback<Profile> callback);

    @GET("/v2/users/account")
    void get(Callback<Profile> callback);

    @PATCH("/v2/users/account")
    void update(@Body AccountUpdate accountUpdate, Callback<Profile> callback);

}
