/*
 * Gson model of one shipping option; description renders its name and float amount as a single
 * cost label.
 */
package com.obbevo.obbevo.models.cart;

import com.google.gson.annotations.SerializedName;
import com.obbevo.obbevo.utilities.Strings;

@SuppressWarnings("unused")
public class ShippingMethod
{
	public Long id;
	public String name;
	@SerializedName("int_amount")
	public Integer intAmount;
	public Float amount;
	@SerializedName("str_amount")
	public String strAmount;
	public String currency;

	public String description()
	{
		// A USD amount is scaled by 100 before truncation, so 2.5 gives 250; other currencies are
		// truncated, so 2.5 gives 2.
		return name + " - " + Strings.INSTANCE.costDescriptionForQuantity(1,
				(int) (currency.equals("USD") ? amount * 100f : amount), currency);
	}
}
