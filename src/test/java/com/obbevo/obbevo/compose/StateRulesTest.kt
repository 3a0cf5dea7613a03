package com.obbevo.obbevo.compose

import com.obbevo.obbevo.Backend
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.text.AnnotatedString
import com.obbevo.obbevo.redux.Action
import com.obbevo.obbevo.redux.GraphQLManager
import com.obbevo.obbevo.redux.State
import com.obbevo.obbevo.redux.Store
import com.obbevo.obbevo.state.CustomSortedMap
import com.obbevo.obbevo.state.Failed
import com.obbevo.obbevo.state.Identifiable
import com.obbevo.obbevo.state.Loaded
import com.obbevo.obbevo.state.Loading
import com.obbevo.obbevo.state.Matchable
import com.obbevo.obbevo.state.PaginatedResources
import com.obbevo.obbevo.state.PhoneNumber
import com.obbevo.obbevo.state.Result
import com.obbevo.obbevo.state.SingletonResource
import com.obbevo.obbevo.state.SortedResourcesSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Rules of the state the Compose screens rest on: phone numbers, sorted maps, resources, debounced observing, the redux store. */
@RunWith(RobolectricTestRunner::class)
class StateRulesTest {
    companion object {
        // The stand-in's address is set before anything loads WebServices, for the classes run after.
        @BeforeClass @JvmStatic fun backend() { Backend.URL }
    }

    @get:Rule val compose = createEmptyComposeRule()

    /** An entity of its own class, so the shared per-class map holds only what these tests put in. */
    data class Item(override val id: String, val rank: Int) : Identifiable<String>, Comparable<Item> {
        override fun compareTo(other: Item) = compareValuesBy(this, other, { it.rank }, { it.id })
        data class Below(val rank: Int) : Matchable<Item> {
            override fun matches(entity: Item) = entity.rank < rank
        }
    }

    @Test
    fun phoneNumbersFormatAsTyped() {
        assertEquals("", formattedPartialPhoneNumber("", "US"))
        assertEquals("202-5550", formattedPartialPhoneNumber("2025550", "US"))
        assertEquals("(202) 555-0143", formattedPartialPhoneNumber("2025550143", "US"))

        // Offsets map between the typed digits and the formatted text.
        val mapping = PhoneNumberVisualTransformation("US").filter(AnnotatedString("2025550143")).offsetMapping
        assertEquals(listOf(1, 6, 14), listOf(0, 3, 10).map(mapping::originalToTransformed))
        assertEquals(listOf(0, 3, 10), listOf(1, 6, 14).map(mapping::transformedToOriginal))

        // Only valid numbers parse; shown in national format, unbreakable; an Italian leading zero is kept.
        assertNull(PhoneNumber("20255", "US"))
        assertNull(PhoneNumber("not a number", "US"))
        assertEquals("(416)\u00a0555-0190", PhoneNumber("416 555 0190", "CA").toString())
        assertEquals("02\u00a01234\u00a05678", PhoneNumber("02 1234 5678", "IT").toString())
    }

    @Test
    fun customSortedMapKeepsComparatorOrder() {
        val map = CustomSortedMap<String, Int>(compareBy { it.second })
        map += "a" to 3
        map += "b" to 1
        map += "c" to 2
        val before = map.iterator()
        map += "a" to 0 // a new value moves its key
        map -= "c"
        assertEquals(listOf("a" to 0, "b" to 1), map.toList())
        assertEquals(listOf(0, 1), map.values)
        assertEquals(listOf("b" to 1, "c" to 2, "a" to 3), before.asSequence().toList()) // a snapshot
        assertTrue(map.contains("a" to 0) && !map.contains("a" to 3) && !map.contains("c" to 2))
        assertTrue(map.containsAll(emptyList()))
    }

    @Test
    fun sortedResourcesSetFetchesOnceAndFollowsTheSharedMap() {
        val requests = mutableListOf<(Result<List<Item>>) -> Unit>()
        val first = SortedResourcesSet<String, Item>({ requests += it }, Item::class)
        val other = SortedResourcesSet<String, Item>({ requests += it }, Item::class)
        assertTrue(first.fetch() is Loading && first.fetch() is Loading)
        assertEquals(1, requests.size)
        requests[0](Result.Success(listOf(Item("x", 5), Item("y", 1))))
        assertEquals(Loaded(listOf(Item("y", 1), Item("x", 5))), first.fetch())

        other.fetch()
        requests[1](Result.Success(listOf(Item("x", 0)))) // another set updates x: the first follows
        assertEquals(Loaded(listOf(Item("x", 0), Item("y", 1))), first.fetch())

        val failing = SortedResourcesSet<String, Item>({ requests += it }, Item::class)
        failing.fetch()
        requests[2](Result.Failure(IllegalStateException("down")))
        assertTrue(failing.fetch() is Failed)
        assertEquals(3, requests.size) // never retried
    }

    @Test
    fun sortedResourcesWithoutACacheKeepLoading() {
        val resources = SortedResources<Contact.ID, Contact>(compareBy { it.lastName }, 100, Contact::class.java)
        assertTrue(resources.all() is Loading)
        Backend.waitFor { resources.state.value is SortedResources.State.LoadingFromNetwork }
        assertTrue(resources.all() is Loading)
    }

    @Test
    fun observeAfterDebounceObservesEachSettledValueOnce() {
        var value by mutableStateOf("a")
        val seen = mutableListOf<String>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            observeAfterDebounce(value, 100L) { seen += it }
        }
        value = "ab"
        compose.waitForIdle()
        value = "abc"
        compose.waitForIdle()
        compose.mainClock.advanceTimeBy(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("abc"), seen)
    }

    @Test
    fun paginatedResourcesRequestEachFilterOnce() {
        val requests = mutableListOf<Pair<PaginatedResources.GetPaginatedEntities<Item.Below>, (Result<List<Item>>) -> Unit>>()
        val items = PaginatedResources<String, Item, Item.Below>({ page, done -> requests += page to done }, entityClass = Item::class)
        assertTrue(items.fetch(Item.Below(100)) is Loading)
        items.fetch(Item.Below(100))
        items.fetch(Item.Below(3), limit = 5)
        assertEquals(listOf(0 to 20, 0 to 5), requests.map { it.first.offset to it.first.limit })

        requests[0].second(Result.Success(listOf(Item("p", 50), Item("q", 2))))
        requests[1].second(Result.Success(emptyList()))
        // Loaded from the shared map through the filter, so entities another filter loaded show too.
        assertEquals(listOf(Item("q", 2), Item("p", 50)), (items.fetch(Item.Below(100)) as Loaded).value.filter { it.id in "pq" })
        assertEquals(listOf(Item("q", 2)), (items.fetch(Item.Below(3)) as Loaded).value.filter { it.id in "pq" })

        items.fetch(Item.Below(1))
        requests[2].second(Result.Failure(IllegalStateException("down")))
        assertTrue(items.fetch(Item.Below(1)) is Failed)
        assertEquals(3, requests.size)
    }

    @Test
    fun singletonResourceSendsOneWriteAtATimeAndRollsBack() {
        var fetch: ((Result<Item>) -> Unit)? = null
        val sends = mutableListOf<Pair<Item, (Result<Item>) -> Unit>>()
        val resource = SingletonResource<Item>({ fetch = it }, { item, done -> sends += item to done })
        val results = mutableListOf<Result<Item>>()

        // A write before the entity is loaded fetches it, then goes out.
        resource.write({ it.copy(rank = it.rank + 1) }) { results += it }
        fetch!!(Result.Success(Item("me", 1)))
        assertEquals(Item("me", 2), sends.single().first)
        sends[0].second(Result.Success(Item("me", 2)))

        // A write while one is in flight waits and goes out after it, with every change so far.
        resource.write({ it.copy(rank = 10) }) { results += it }
        resource.write({ it.copy(id = "me2") }) { results += it }
        assertEquals(Loaded(Item("me2", 10)), resource.fetch())
        assertEquals(2, sends.size)
        sends[1].second(Result.Success(Item("me", 10)))
        assertEquals(Item("me2", 10), sends[2].first)

        sends[2].second(Result.Success(Item("me2", 10)))

        // A failure restores the entity from before the send and reaches every waiting completion.
        resource.write({ it.copy(rank = 99) }) { results += it }
        resource.write({ it.copy(rank = 98) }) { results += it }
        sends[3].second(Result.Failure(IllegalStateException("down")))
        assertEquals(Loaded(Item("me2", 10)), resource.fetch())
        assertEquals(listOf(true, true, true, false, false), results.map { it is Result.Success })
        assertEquals(4, sends.size)

        // A send that fails after a queued one succeeded restores what the server took.
        resource.write({ it.copy(rank = 20) }) { results += it }
        resource.write({ it.copy(rank = 21) }) { results += it }
        sends[4].second(Result.Success(Item("me2", 20)))
        sends[5].second(Result.Failure(IllegalStateException("down")))
        assertEquals(Loaded(Item("me2", 20)), resource.fetch())

        // A write whose fetch failed is dropped: a later write goes out alone.
        val fetches = mutableListOf<(Result<Item>) -> Unit>()
        val other = SingletonResource<Item>({ fetches += it }, { item, done -> sends += item to done })
        other.write({ it.copy(rank = it.rank + 1) }) { results += it }
        fetches[0](Result.Failure(IllegalStateException("down")))
        other.write({ it.copy(id = "you") }) { results += it }
        fetches[1](Result.Success(Item("me", 1)))
        assertEquals(Item("you", 1), sends.last().first)
        // It shows at once, and a write made during its send waits for it.
        other.write({ it.copy(rank = 5) }) { results += it }
        assertEquals(Loaded(Item("you", 5)), other.fetch())
        assertEquals(Item("you", 1), sends.last().first)
    }

    private var held: Any? = null // the store holds subscribers weakly

    @Test
    fun storeNotifiesSubscribersOfEveryDispatch() {
        val store = Store<Int, Int>(1) { state, action -> state + action }
        val seen = mutableListOf<Int>()
        held = store.subscribe { seen += it }
        store.dispatch(2)
        store.dispatch(0) // unchanged, still notified
        assertEquals(listOf(1, 3, 3), seen)
        assertEquals(3, store.state)
        GraphQLManager(Store(State(null)) { state, _: Action -> state }) // builds its public client
    }
}
