/*
 * Pairs the message of a phone number verification failure with its type.
 */
package com.obbevo.obbevo.state

import com.obbevo.graphql.type.VerifyPhoneNumberFailureType

data class PhoneNumberVerificationFailure(
    val failureMessage: String,
    val failureType: VerifyPhoneNumberFailureType
)
