/*
 * Loads a list of entities once, merges them into the shared sorted map for their class and
 * remembers only their IDs. fetch then answers with the entities in that shared map whose IDs were
 * loaded, in the map's entity order, so later changes to those entries show up here.
 */
package com.obbevo.obbevo.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.reflect.KClass

class SortedResourcesSet<ID, Entity>(
    var getEntities: (completion: (Result<List<Entity>>) -> Unit) -> Unit,
    val entityClass: KClass<Entity>
) where Entity: Identifiable<ID>, Entity: Comparable<Entity> {
    private var state by mutableStateOf<Future<Set<ID>>?>(null)

    fun fetch(): Future<List<Entity>> {
        var state = state
        // Only the first call loads; after a failure state stays Failed and no reload happens.
        if (state == null) {
            state = Loading()
            this.state = state

            getEntities { result ->
                this.state = when (result) {
                    is Result.Success -> {
                        val sortedMap = SortedEntities.sortedMap<ID, Entity>(entityClass).value

                        result.value.forEach { entity -> sortedMap += Pair(entity.id, entity) }

                        SortedEntities.sortedMap<ID, Entity>(entityClass).value = sortedMap

                        Loaded(result.value.map(Identifiable<ID>::id).toSet())
                    }
                    is Result.Failure -> Failed(result.throwable)
                }
            }
        }

        return state.map { ids ->
            SortedEntities.sortedMap<ID, Entity>(entityClass).value.values.filter { entity -> entity.id in ids }
        }
    }
}
