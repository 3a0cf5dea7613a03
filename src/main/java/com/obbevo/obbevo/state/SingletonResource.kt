/*
 * Keeps one remote entity in Compose state, fetching it on first demand and applying each write to
 * the local copy before sending it through updateEntity. While a send is in flight, later writes
 * only change state and queue their completions, and when the send finishes it either sends the
 * current state or settles. Writes made before a successful load queue their update and completion
 * and run after getEntity succeeds.
 */
package com.obbevo.obbevo.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.obbevo.obbevo.utilities.chooseSecond
import com.obbevo.obbevo.utilities.combineEffects
import com.obbevo.obbevo.utilities.pipe
import com.obbevo.obbevo.utilities.zip

class SingletonResource<Entity>(
    var getEntity: (completion: (Result<Entity>) -> Unit) -> Unit,
    var updateEntity: (Entity, completion: (Result<Entity>) -> Unit) -> Unit,
) {
    private var state by mutableStateOf<Future<Entity>?>(null)

    private var previousEntity: ZeroOrOne<Entity> = ZeroOrOne { first, second -> chooseSecond(first, second) }
    private var pendingUpdate: ZeroOrOne<(Entity) -> Entity> = ZeroOrOne { first, second -> pipe(first, second) }
    private var pendingUpdateCompletion: ZeroOrOne<(Result<Entity>) -> Unit> = ZeroOrOne { first, second -> combineEffects(first, second) }

    fun fetch(): Future<Entity> {
        fetchEntityIfNeeded()

        return state ?: Loading()
    }

    fun fetchEntityIfNeeded(shouldRetry: Boolean = false) {
        // Loading blocks a second fetch, and a failed fetch is only retried when asked, which
        // write does.
        if (state == null || shouldRetry && state is Failed) {
            state = Loading()

            getEntity { result ->
                state = Future(result)

                when (result) {
                    is Result.Success -> {
                        zip(pendingUpdate.pop(), pendingUpdateCompletion.pop())
                            ?.let { (pendingUpdate, pendingUpdateCompletion) -> write(pendingUpdate, pendingUpdateCompletion) }
                    }
                    is Result.Failure -> {
                        // Queued writes can't be applied without an entity, so they are dropped and
                        // their callers get the fetch failure.
                        pendingUpdate.pop()
                        pendingUpdateCompletion.pop()?.invoke(result)
                    }
                }
            }
        }
    }

    fun write(update: (Entity) -> Entity, completion: (Result<Entity>) -> Unit) {
        when (val state = state) {
            is Loaded -> {
                // Example: with state Loaded(3) and update {it + 1}, state becomes Loaded(4) at
                // once and 3 is kept to restore if the send fails.
                val updatedEntity = update(state.value)
                this.state = Loaded(updatedEntity)

                // A saved previous entity means a send is in flight. This write stays in state
                // and goes out with the next send.
                if (previousEntity.isEmpty()) {
                    previousEntity.push(state.value)

                    this.update(updatedEntity, completion)
                }
                else {
                    pendingUpdateCompletion.push(completion)
                }
            }
            is Loading<*>,
            is Failed,
            null -> {
                pendingUpdate.push(update)
                pendingUpdateCompletion.push(completion)

                // While a fetch is already Loading this starts nothing new, and the queued write
                // waits for that fetch.
                fetchEntityIfNeeded(shouldRetry = true)
            }
        }
    }

    fun setEntityWithoutUpdating(entity: Entity) {
        // Replaces the local value without sending; the result or failure of a send in flight can
        // still overwrite it.
        state = Loaded(entity)
    }

    private fun update(updatedEntity: Entity, completion: (Result<Entity>) -> Unit) {
        updateEntity(updatedEntity) { result ->
            val pendingUpdateCompletion = pendingUpdateCompletion.pop()

            when (result) {
                is Result.Success -> {
                    // state holds the local value with every write made during the send, so they
                    // all go out together in one send.
                    val nextUpdate = state?.value

                    if (nextUpdate == null || pendingUpdateCompletion == null) {
                        state = Loaded(result.value)

                        previousEntity.pop()
                    }
                    else {
                        // The server holds this send's result, so a failure of the next restores it.
                        previousEntity.push(result.value)
                        update(nextUpdate, pendingUpdateCompletion)
                    }
                }
                is Result.Failure -> {
                    // A failed send rolls back to the value kept before it, dropping writes made
                    // meanwhile and failing their completions too.
                    previousEntity.pop()?.also { previousEntity -> state = Loaded(previousEntity) }
                    pendingUpdateCompletion?.invoke(result)
                }
            }

            // This send's caller hears last, after state is settled or the next send has started.
            completion(result)
        }
    }
}
