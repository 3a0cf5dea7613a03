/*
 * Converts a PhoneNumber into the GraphQL input builder and sends the national number as a decimal
 * string.
 */
package com.obbevo.obbevo.state

import com.obbevo.graphql.type.PhoneNumberInput

fun PhoneNumberInput(phoneNumber: PhoneNumber): PhoneNumberInput {
    var builder = PhoneNumberInput.builder()
        .countryIsoCode(phoneNumber.countryIsoCode)
        .nationalNumber(phoneNumber.nationalNumber.toString())
    if (phoneNumber.extension?.isNotEmpty() == true) {
        builder = builder.extension(phoneNumber.extension)
    }
    // A null or zero count of leading zeros is left unset, as are null or empty extension and
    // carrier code strings.
    if (phoneNumber.numberOfLeadingZeros != null && phoneNumber.numberOfLeadingZeros > 0) {
        builder = builder.numberOfLeadingZeros(phoneNumber.numberOfLeadingZeros)
    }
    if (phoneNumber.preferredDomesticCarrierCode != null && phoneNumber.preferredDomesticCarrierCode.isNotEmpty()) {
        builder = builder.preferredDomesticCarrierCode(phoneNumber.preferredDomesticCarrierCode)
    }

    return builder.build()
}
