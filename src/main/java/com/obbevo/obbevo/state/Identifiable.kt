/*
 * Gives an entity the id it is keyed by in cached maps.
 */
package com.obbevo.obbevo.state

interface Identifiable<ID> {
    val id: ID
}
