/*
 * Stores a phone number as plain fields and parses user text into it. Formatting rebuilds a
 * libphonenumber object from the fields on every call and renders it in national format. The
 * parsing function reads text against a region code and keeps only numbers the library judges
 * valid, returning null otherwise.
 */
package com.obbevo.obbevo.state

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

data class PhoneNumber(
    val countryIsoCode: String,
    val nationalNumber: Long,
    val extension: String?,
    val numberOfLeadingZeros: Int?,
    val preferredDomesticCarrierCode: String?
) {
    /**
     * The calling code comes from the ISO region code, so the country is only as accurate as
     * countryIsoCode.
     */
    private val libPhoneNumber: Phonenumber.PhoneNumber
        get() {
            val number = Phonenumber.PhoneNumber()
                .setCountryCode(PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryIsoCode))
                .setNationalNumber(nationalNumber)
            if (extension != null) {
                number.setExtension(extension)
            }
            // A count is set only when it is above zero, matching the parser, which records a
            // count only when the Italian leading zero flag is set.
            if (numberOfLeadingZeros != null && numberOfLeadingZeros > 0) {
                number.setItalianLeadingZero(true).setNumberOfLeadingZeros(numberOfLeadingZeros)
            }
            if (preferredDomesticCarrierCode != null) {
                number.setPreferredDomesticCarrierCode(preferredDomesticCarrierCode)
            }

            return number
        }

    override fun toString(): String {
        val number = PhoneNumberUtil.getInstance().format(libPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        // Non-breaking spaces keep the formatted number on one line
        return number.replace(" ", "\u00a0")
    }
}

/**
 * Returns null both when parsing throws and when the parsed number is not valid.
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
