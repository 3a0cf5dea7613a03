/*
 * Retrofit interceptor that adds the token Authorization header and an Android application header
 * to each request, but only when a current token exists.
 */
package com.obbevo.obbevo.http;

import com.obbevo.obbevo.models.authentication.AuthenticationResponse;

import retrofit.RequestInterceptor;

public class DefaultRequestInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        if(AuthenticationResponse.getCurrentToken() != null){
            request.addHeader("Authorization", "Token " + AuthenticationResponse.getCurrentToken());
            request.addHeader("SOC-Application", "Android");
        }
    }
}
