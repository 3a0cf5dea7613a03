/*
 * Gson model pairing a recipient id with the shipping methods listed for it.
 */
package com.obbevo.obbevo.models.cart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Shipping
{
	@SerializedName("recipient_id")
	public Long recipientId;
	@SerializedName("shipping_methods")
	public List<ShippingMethod> shippingMethods;
}
