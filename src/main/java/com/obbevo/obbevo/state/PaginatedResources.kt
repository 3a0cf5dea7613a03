/*
 * Caches paged entity fetches per filter and reports each filter's progress as a Future. The first
 * fetch for a filter stores a Loading state and asks getPaginatedEntities for the first page. The
 * callback replaces that state with Loaded or Failed and merges returned entities into a shared
 * sorted map keyed by id. Later fetches only read the stored state and, once it is loaded, filter
 * the shared map with the filter's matches.
 */
package com.obbevo.obbevo.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.reflect.KClass

open class PaginatedResources<
    ID,
    Entity,
    Filter: Matchable<Entity>
>(
    var getPaginatedEntities: (GetPaginatedEntities<Filter>, (Result<List<Entity>>) -> Unit) -> Unit,
    var defaultLimit: Int = 20,
    val entityClass: KClass<Entity>
) where
    Entity:
        Identifiable<ID>,
        Entity: Comparable<Entity> {

    // Keyed by filter, so filters need consistent equals and hashCode to reuse an earlier fetch.
    private var paginationStates = mutableMapOf<Filter, MutableState<Future<PaginationState>>>()

    // Looked up again on each access instead of being stored in a field.
    private val entities get() = SortedEntities.sortedMap(entityClass)

    // limit only affects the first fetch for a filter, and a later call with another limit reuses
    // the stored state.
    fun fetch(where: Filter, limit: Int = defaultLimit): Future<List<Entity>> {
        val fetchState = this.paginationStates.safeComputeIfAbsent(where) {

            fetchPaginatedEntities(filter = where, limit = limit)

            mutableStateOf(
                value = Loading()
            )
        }

        return when (val state = fetchState.value) {

            is Loaded -> {
                // Matches are taken from every cached entity, so entities fetched for other
                // filters are included when they match.
                Loaded(
                    entities.value.values.filter { where.matches(it) }
                )
            }

            is Failed -> {
                Failed(
                    throwable = state.throwable
                )
            }

            is Loading -> {
                Loading()
            }
        }
    }

    private fun fetchPaginatedEntities(filter: Filter, limit: Int) {
        // offset is always 0, so only the first page is requested.
        getPaginatedEntities(
            GetPaginatedEntities(
                filter = filter,
                offset = 0,
                limit = limit
            )
        ) { result ->

            when (result) {

                is Result.Success -> {

                    // hasMore is true when the page is full: with limit 20, 20 results give true
                    // and 13 give false.
                    this.paginationStates[filter]?.value = Loaded(
                        PaginationState(
                            hasMore = result.value.size == limit,
                            throwable = null
                        )
                    )

                    // Entities are put by id, so a returned entity replaces any cached one with
                    // the same id before the map is assigned back.
                    val map = this.entities.value
                    result.value.forEach { entity ->
                        map += entity.id to entity
                    }
                    this.entities.value = map
                }

                is Result.Failure -> {
                    // On failure the cached entities stay as they were.
                    this.paginationStates[filter]?.value = Failed(
                        throwable = result.throwable
                    )
                }
            }
        }
    }

    data class GetPaginatedEntities<Filter>(
        val filter: Filter,
        val offset: Int,
        val limit: Int
    )

    private data class PaginationState(val hasMore: Boolean, val throwable: Throwable?)
}
