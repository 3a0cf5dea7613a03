package com.obbevo.obbevo.state

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Returns null when the text cannot be parsed or is not a valid number. The given region code is
 * stored, not one read from the text.
 */
fun PhoneNumber(text: String, countryIsoCode: String): PhoneNumber? {
    try {
        val number = PhoneNumberUtil.getInstance().parse(text, countryIsoCode)
        return if (PhoneNumberUtil.getInstance().isValidNumber(number)) {
            com.obbevo.obbevo.state.PhoneNumber(
                countryIsoCode = countryIsoCode,
                nationalNumber = number.nationalNumber,
                extension = number.extension,
                numberOfLeadingZeros = if (number.hasItalianLeadingZero()) number.numberOfLeadingZeros else null,
                preferredDomesticCarrierCode = number.preferredDomesticCarrierCode
            )
        } else {
            null
        }
    } catch (e: NumberParseException) {
        return null
    }
}
