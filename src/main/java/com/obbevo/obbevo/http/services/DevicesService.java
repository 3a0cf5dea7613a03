/*
 * Registers or unregisters this Android device's token with the server, and both calls place the
 * token in the URL path.
 */
package com.obbevo.obbevo.http.services;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface DevicesService {

    @PUT("/devices/android/{token}")
    void register(@Path("token") String token, @Body String body, Callback<Object> callback);

    @DELETE("/devices/android/{token}")
    void unregister(@Path("token") String token, Callback<Object> callback);
}
