/*
 * Fetches the whole font list in one asynchronous request with limit 1000000.
 */
package com.obbevo.obbevo.http.services;

import com.obbevo.obbevo.models.fonts.Font;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public interface FontsService {

    @GET("/fonts?limit=1000000")
    void list(Callback<List<Font>> callback);

}
