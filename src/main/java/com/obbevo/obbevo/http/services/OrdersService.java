/*
 * Creates, updates, fetches and sends orders asynchronously. Sending is a separate PUT on the
 * order's id.
 */
package com.obbevo.obbevo.http.services;

import com.obbevo.obbevo.models.orders.Order;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface OrdersService {

    @POST("/orders")
    void create(@Body Order order, Callback<Order> callback);

    @PUT("/orders/{id}")
    void update(@Path("id") Long orderId, @Body Order order, Callback<Order> callback);

    /**
     * Takes an order id and no body, so the order must already exist, for example from create,
     * before it can be sent.
     */
    @PUT("/orders/{id}/send")
    void send(@Path("id") Long orderId, Callback<Object> callback);

    @GET("/orders/{id}")
    void get(@Path("id") Long orderId, Callback<Order> callback);

}
