/*
 * Describes a country that can be chosen by its calling code, identified by its ISO code, and
 * sorted by name with the ISO code breaking ties.
 */
package com.obbevo.obbevo.state

data class PhoneNumberCountry(
    val isoCode: String,
    val name: String,
    val callingCode: Int
) : Identifiable<String>, Comparable<PhoneNumberCountry> {

    override val id: String
        get() = isoCode

    override fun compareTo(other: PhoneNumberCountry): Int {
        return compareBy(PhoneNumberCountry::name, PhoneNumberCountry::isoCode)
            .compare(this, other)
    }

    companion object {
        val UnitedStates = PhoneNumberCountry("US", "United States", 1)
    }
}
