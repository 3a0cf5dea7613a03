/*
 * Keeps one Compose-observable sorted map per entity class, made on first request, so all callers
 * asking for the same class share one map ordered by comparing entities.
 */
package com.obbevo.obbevo.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.reflect.KClass

object SortedEntities {
    /**
     * The cast assumes each class is always requested with the same ID type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <ID, Entity> sortedMap(entityClass: KClass<Entity>): MutableState<CustomSortedMap<ID, Entity>> where Entity: Identifiable<ID>, Entity: Comparable<Entity> {
        return sortedMaps.safeComputeIfAbsent(entityClass) {
            // Entries are ordered by their entity, not by their ID
            mutableStateOf(CustomSortedMap<ID, Entity>({ (_, first), (_, second) -> first.compareTo(second) }))
        } as MutableState<CustomSortedMap<ID, Entity>>
    }

    private val sortedMaps = mutableMapOf<KClass<*>, MutableState<CustomSortedMap<*, *>>>()
}
