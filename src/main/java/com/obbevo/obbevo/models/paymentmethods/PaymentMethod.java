/*
 * Payment method type; it declares no fields or methods.
 */
package com.obbevo.obbevo.models.paymentmethods;

public class PaymentMethod {

}
