/*
 * Gson model of checkout choices written with snake_case keys: a recipient id, a shipping method
 * id and a ship date kept as a string.
 */
package com.obbevo.obbevo.models.cart;

import com.google.gson.annotations.SerializedName;

public class CheckoutInfo
{
	@SerializedName("recipient_id")
	Long recipientId;
	@SerializedName("shipping_method")
	Long shippingMethod;
	@SerializedName("ship_date")
	String shipDate;

	public CheckoutInfo(Long recipientId, Long shippingMethod, String shipDate)
	{
		this.recipientId = recipientId;
		this.shippingMethod = shippingMethod;
		this.shipDate = shipDate;
	}
}
