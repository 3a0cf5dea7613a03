/*
 * Browses the gift and card catalogs through category trees, paged and searchable listings,
 * featured gifts and the variations of one gift. Gift requests carry fixed image geometry and
 * center crop in their query strings, so the server returns images of that size.
 */
package com.obbevo.obbevo.http.services;

import com.obbevo.obbevo.models.Category;
import com.obbevo.obbevo.models.catalog.CatalogCard;
import com.obbevo.obbevo.models.catalog.CatalogGift;
import com.obbevo.obbevo.models.gifts.Gift;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CatalogService {
    @GET("/gifts/categories?depth=full&image_url.geometry=640x640&image_url.crop=center")
    void listGiftCategories(Callback<List<Category>> callback);

    /**
     * Category, limit, offset and search follow the fixed parameters, and Retrofit leaves out any
     * that are null. For example, limit 20 with offset 40 asks for items 41 to 60.
     */
    @GET("/gifts?include_subcategories=true&image_url.geometry=640x640&image_url.crop=center")
    void listGifts(@Query("category_id") Long categoryId,
                   @Query("limit") Integer limit, @Query("offset") Integer offset,
                   @Query("search") String search, Callback<List<CatalogGift>> callback);

    @GET("/gifts?featured=true&image_url.geometry=640x640&image_url.crop=center")
    void listFeaturedGifts(Callback<List<CatalogGift>> callback);

    /**
     * Variations ask for 640x680 images, not the 640x640 used by the listings.
     */
    @GET("/gifts/{giftId}/variations?image_url.geometry=640x680&image_url.crop=center")
    void listGiftVariations(@Path("giftId") Long giftId, Callback<List<Gift>> callback);

    /**
     * Pages and searches the same way as listGifts, but sends no image parameters.
     */
    @GET("/card_catalog/cards")
    void listCards(@Query("category_id") Long categoryId,
                   @Query("limit") Integer limit, @Query("offset") Integer offset,
                   @Query("search") String search, Callback<List<CatalogCard>> callback);

    @GET("/card_catalog/categories?depth=full")
    void listCardCategories(Callback<List<Category>> callback);
}
