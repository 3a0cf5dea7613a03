/*
 * Immutable account record; password defaults to null, and only shippingAddress and sponsorID may
 * also be null.
 */
package com.obbevo.obbevo.state

data class Account (
    val id: String, val username: String, val password: String? = null, val firstName: String,
    val lastName: String, val email: String, val isAffiliate: Boolean,
    val homePhone: String, val points: Int, val expense: Int, val promptingProLoginUrl: String,
    val shippingAddress: Address?, val socialSharing: SocialSharing, val token: String, val sponsorID: User.ID?,
    val affiliateUrl: String
)
