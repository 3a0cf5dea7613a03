/*
 * Two Retrofit endpoints obtain authentication tokens. Each call runs asynchronously and hands the
 * decoded reply, or a failure, to its Callback.
 */
package com.obbevo.obbevo.http.services;

import com.obbevo.obbevo.models.authentication.AuthenticationCredentials;
import com.obbevo.obbevo.models.authentication.AuthenticationResponse;
import com.obbevo.obbevo.models.authentication.OAuthResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface AuthenticationService {

    /**
     * Sends the credentials object as the request body and decodes the reply into an
     * AuthenticationResponse.
     */
    @POST("/token_auth")
    void authenticate(@Body AuthenticationCredentials authenticationCredentials, Callback<AuthenticationResponse> callback);

    @FormUrlEncoded
    @POST("/oauth2/access_token")
    void authenticate(@Field("grant_type") String grantType, @Field("client_id") String clientId,
                      @Field("client_secret") String clientSecret, Callback<OAuthResponse> callback);

}
