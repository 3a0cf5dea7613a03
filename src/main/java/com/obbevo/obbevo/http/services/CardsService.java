/*
 * Asynchronous Retrofit calls fetch card layouts and back panels, create cards from a NewCard, and
 * read or replace an existing Card.
 */
package com.obbevo.obbevo.http.services;

import com.obbevo.obbevo.models.cards.Card;
import com.obbevo.obbevo.models.cards.Layout;
import com.obbevo.obbevo.models.cards.NewCard;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CardsService {

    /**
     * The dimensions value is appended after the fixed filters, and the fields filter asks the
     * server for only id and thumbnail_url per layout.
     */
    @GET("/cards/layouts?category=Basic+Layouts&campaign_layout=False&fields=id,thumbnail_url")
    void listLayouts(@Query("dimensions") String dimensions, Callback<List<Layout>> callback);

    @GET("/cards/layouts/{layoutId}")
    void getLayout(@Path("layoutId") Long layoutId, Callback<Layout> callback);

    @GET("/cards/layouts?category=Back+Panels&campaign_layout=False&fields=id,thumbnail_url")
    void listBackPanels(Callback<List<Layout>> callback);

    @POST("/cards")
    void create(@Body NewCard newCard, Callback<Card> callback);

    @GET("/cards/{id}")
    void get(@Path("id") Long cardId, Callback<Card> callback);

    /**
     * Sends the whole Card as the PUT body for the given id, and decodes the reply only as a plain
     * Object.
     */
    @PUT("/cards/{id}")
    void update(@Path("id") Long cardId, @Body Card card, Callback<Object> callback);

}
