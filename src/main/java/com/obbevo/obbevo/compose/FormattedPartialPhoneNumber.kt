/*
 * Formats a partial phone number for a region with libphonenumber's as-you-type formatter.
 */
package com.obbevo.obbevo.compose

import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil

fun formattedPartialPhoneNumber(partialPhoneNumber: String, countryIsoCode: String): String {
    val formatter: AsYouTypeFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(
        countryIsoCode
    )
    var formattedNumber: String = ""
    // Each call returns the whole number formatted so far, so only the last result is kept, and
    // empty input returns an empty string.
    for (digit in partialPhoneNumber) {
        formattedNumber = formatter.inputDigit(digit)
    }
    return formattedNumber
}
