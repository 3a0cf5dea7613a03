package com.obbevo.obbevo.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.obbevo.obbevo.Application
import com.obbevo.obbevo.state.CustomSortedMap
import com.obbevo.obbevo.state.Future
import com.obbevo.obbevo.state.Identifiable
import com.obbevo.obbevo.state.Loaded
import com.obbevo.obbevo.state.Loading
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okio.buffer
import okio.source
import java.util.UUID

/** Moshi has no adapter for the platform UUID that entity ids hold: it is kept as its string form. */
object UUIDAdapter {
    @ToJson fun toJson(uuid: UUID) = uuid.toString()
    @FromJson fun fromJson(uuid: String): UUID = UUID.fromString(uuid)
}

/**
 * Keeps entities ordered by comparator; klass gives Moshi the runtime entity type, which generics
 * erase.
 */
open class SortedResources<ID, Entity: Identifiable<ID>>(val comparator: Comparator<Entity>, val limit: Int, val klass: Class<Entity>) {
    sealed class State {
        class LoadingCache() : State()
        class LoadingFromNetwork() : State()
        class LoadedCache() : State()
    }

    private val keyValuePairComparator by lazy {
        // Orders pairs by entity alone, so the ID never affects position.
        Comparator<Pair<ID, Entity>> { a, b -> comparator.compare(a.second, b.second) }
    }
    private val entities by lazy {
        mutableStateOf(CustomSortedMap<ID, Entity>(keyValuePairComparator))
    }

    private val adapter: JsonAdapter<List<Entity>> by lazy {
        Moshi.Builder().add(UUIDAdapter).add(KotlinJsonAdapterFactory()).build().adapter(
            Types.newParameterizedType(
            List::class.java,
            klass
            )
        )
    }


    /**
     * Starts as LoadingCache; first access also starts reading cached entities on a background
     * thread.
     */
    internal val state: MutableState<State> by lazy {
        // Read the cached entities from disk; with nothing parsed, switch to loading from the network
        Cache.read { onComplete ->
            kotlin.concurrent.thread {
                // A missing or unreadable cache file counts as nothing parsed.
                val cachedEntities = try {
                    val input = Application.context.openFileInput("moshi.json")
                    val src = input.source()
                    src.buffer().use { adapter.fromJson(it) }
                } catch (e: Exception) {
                    null
                }
                // Moshi returns null when the file holds a JSON null, so that case falls back to
                // the network.
                if (cachedEntities == null) {
                    MainScope().launch {
                        // State is only changed on the main thread, since Compose observes it.
                        state.value = State.LoadingFromNetwork()
                        onComplete()
                    }
                    return@thread
                }

                var newEntities = CustomSortedMap<ID, Entity>(keyValuePairComparator)
                cachedEntities.map { entity ->
                    newEntities += entity.id to entity
                }
                MainScope().launch {
                    entities.value = newEntities
                    state.value = State.LoadedCache()
                    onComplete()
                }
            }
        }
        Cache.startReadyTasks()

        mutableStateOf(State.LoadingCache())
    }

    fun all(): Future<List<Entity>> {
        // The when is exhaustive over the sealed State, so each new state needs a branch; both
        // loading states return Loading, and the loaded cache answers its entities in order.
        return when (state.value) {
            is State.LoadingCache -> {
                Loading()
            }
            is State.LoadingFromNetwork -> {
                Loading()
            }
            is State.LoadedCache -> {
                Loaded(entities.value.values)
            }
        }
    }
}
