/*
 * An immutable postal address whose six parts are all non-null strings.
 */
package com.obbevo.obbevo.state

data class Address(
    val address1: String,
    val address2: String,
    val city: String,
    val state: String,
    val postalCode: String,
    val country: String
)
