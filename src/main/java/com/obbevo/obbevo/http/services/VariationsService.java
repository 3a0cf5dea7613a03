/*
 * Fetches one gift variation by its SKU string, with 640x680 center-cropped images.
 */
package com.obbevo.obbevo.http.services;

import com.obbevo.obbevo.models.gifts.Gift;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface VariationsService {

    @GET("/gifts/variations/{sku}?image_url.geometry=640x680&image_url.crop=center")
    void get(@Path("sku") String giftSku, Callback<Gift> callback);

}
