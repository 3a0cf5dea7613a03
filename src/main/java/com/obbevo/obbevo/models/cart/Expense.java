/*
 * Money amount read either as an integer or as a float under the "amount" key; getAmount turns it
 * into one integer, which description formats as a cost.
 */
package com.obbevo.obbevo.models.cart;

import com.google.gson.annotations.SerializedName;
import com.obbevo.obbevo.utilities.Strings;

@SuppressWarnings("unused")
public class Expense
{
	private Integer intAmount;
	@SerializedName("amount")
	private Float floatAmount;
	public String currency;

	/**************************************************************************
	 * Public Methods
	 **************************************************************************/

	public String description()
	{
		return Strings.INSTANCE.costDescriptionForQuantity(1, getAmount(), currency);
	}

	/**************************************************************************
	 * Public Getters / Setters
	 **************************************************************************/

	public Integer getAmount()
	{
		// The integer amount wins over the float one. A float of 12.5 gives 1250 in USD because it
		// is scaled by 100, and 12 in any other currency because it is truncated. With neither
		// amount set, the result is 0.
		if (intAmount != null)
		{
			return intAmount;
		}
		else if (floatAmount != null)
		{
			if (currency.equals("USD"))
			{
				return (int) (floatAmount * 100f);
			}
			else
			{
				return floatAmount.intValue();
			}
		}
		else
		{
			return 0;
		}
	}

	public void setAmount(Integer amount)
	{
		intAmount = amount;
	}
}
