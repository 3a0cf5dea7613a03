/*
 * Asynchronous Retrofit calls list, create, read, replace and delete stored payment methods.
 */
package com.obbevo.obbevo.http.services;

import com.obbevo.obbevo.models.paymentmethods.PaymentMethod;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface PaymentMethodsService {

    /**
     * Requests one page of at most 100 entries, with no offset parameter to reach more.
     */
    @GET("/payment_methods?limit=100")
    void list(Callback<List<PaymentMethod>> callback);

    @POST("/payment_methods")
    void create(@Body PaymentMethod paymentMethod, Callback<PaymentMethod> callback);

    @GET("/payment_methods/{id}")
    void get(@Path("id") Long paymentMethodId, Callback<PaymentMethod> callback);

    /**
     * Sends the whole PaymentMethod with PUT, and the callback receives the version the server
     * returns.
     */
    @PUT("/payment_methods/{id}")
    void update(@Path("id") Long paymentMethodId, @Body PaymentMethod paymentMethod, Callback<PaymentMethod> callback);

    @DELETE("/payment_methods/{id}")
    void delete(@Path("id") Long paymentMethodId, Callback<Object> callback);

}
