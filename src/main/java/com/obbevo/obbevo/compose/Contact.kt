/*
 * Defines a contact identified by a UUID-wrapping ID, with a shared companion collection.
 */
package com.obbevo.obbevo.compose

import com.obbevo.obbevo.state.Identifiable
import java.util.UUID

data class Contact(override val id: ID, val firstName: String, val lastName: String) :
    Identifiable<Contact.ID> {

    data class ID(val uuid: UUID)

    companion object {
        /**
         * The comparator orders by last name, then first name, then UUID, so same-named contacts
         * still differ.
         */
        val objects = SortedResources<ID, Contact>(
            compareBy<Contact> { it.lastName }
                .thenBy { it.firstName }
                .thenBy { it.id.uuid },
            100, Contact::class.java
        )
    }
}
