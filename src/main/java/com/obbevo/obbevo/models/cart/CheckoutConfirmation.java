/*
 * Gson model holding a single confirmation string.
 */
package com.obbevo.obbevo.models.cart;

@SuppressWarnings("unused")
public class CheckoutConfirmation
{
	public String confirmation;
}
