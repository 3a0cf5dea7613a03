/*
 * One cart line for a gift; the constructor copies the gift's id into variation, so passing a null
 * gift throws.
 */
package com.obbevo.obbevo.models.cart;

import com.obbevo.obbevo.models.gifts.Gift;

public class CartGift
{
	public Long id;
	public Long variation;
	public Integer quantity;
	public Gift gift;

	public CartGift(Long id, Gift gift, Integer quantity)
	{
		this.id = id;
		this.variation = gift.id;
		this.quantity = quantity;
		this.gift = gift;
	}
}
