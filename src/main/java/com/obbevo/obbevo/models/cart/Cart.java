/*
 * Gson model of a cart that pairs a card id with its gift lines; the constructor leaves cartId
 * unset.
 */
package com.obbevo.obbevo.models.cart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cart
{
	@SerializedName("cart_id")
	public Long cartId;
	@SerializedName("card_id")
	public Long cardId;
	public List<CartGift> gifts;

	public Cart(Long cardId, List<CartGift> gifts)
	{
		this.cardId = cardId;
		this.gifts = gifts;
	}
}
