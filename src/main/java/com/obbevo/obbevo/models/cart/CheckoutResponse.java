/*
 * Gson model of a cost breakdown (subtotal, total, points, shipping and taxes), each an Expense
 * with its own currency.
 */
package com.obbevo.obbevo.models.cart;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CheckoutResponse
{
	@SerializedName("expense_subtotal")
	public Expense expenseSubtotal;
	@SerializedName("expense_total")
	public Expense expenseTotal;
	public Expense points;
	public Expense shipping;
	public Expense taxes;
}
