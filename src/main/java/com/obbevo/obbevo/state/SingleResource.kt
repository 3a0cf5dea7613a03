/*
 * Caches one entity fetched asynchronously in Compose state, so readers recompose when it arrives.
 * The first fetch starts a Loading state and calls getEntity, whose callback stores the wrapped
 * result.
 */
package com.obbevo.obbevo.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SingleResource<Entity: Any>(
    var getEntity: (((Result<Entity>) -> Unit) -> (Unit))
) {
    private var state: Future<Entity>? by mutableStateOf(null)

    fun fetch(): Future<Entity> {
        fetchEntityIfNeeded()
        return state ?: Loading()
    }

    fun fetchEntityIfNeeded(shouldRetry: Boolean = false) {
        // A fetch starts only when none has begun, or on a retry after a Failed state.
        if (state == null || shouldRetry && state is Failed) {
            state = Loading()
            this.getEntity.invoke { result ->
                state = Future(result)
            }
        }
    }
}
