/*
 * Holds a user record, its sort order, and a filter that selects users by affiliate status and
 * search text.
 */
package com.obbevo.obbevo.state

import android.net.Uri

data class User(
    override val id: ID,
    val firstName: String,
    val lastName: String,
    val isAffiliate: Boolean,
    val profileImageUri: Uri?,
    val address: Address?,
    val genealogyID: Int,
) : Identifiable<User.ID>, Comparable<User> {
    /**
     * Sorts by last name, then first name, then id value.
     */
    override fun compareTo(other: User) = compareBy<User>(
        { it.lastName },
        { it.firstName },
        { it.id.value },
    ).compare(this, other)

    data class ID(val value: String)
    data class Filter(
        val search: Search,
        val isAffiliate: Boolean,
    ) : Matchable<User> {
        // Affiliate status must be equal; the genealogy number is searched as decimal text.
        override fun matches(entity: User) = entity.isAffiliate == isAffiliate &&
                search.matches(entity.firstName, entity.lastName, entity.genealogyID.toString())
    }
}
