package com.obbevo.obbevo.state

import com.obbevo.obbevo.utilities.chooseSecond
import java.util.TreeSet

// A collection that acts as a sorted map: pairs are iterated in the order given by the
// comparator, and values can be looked up by key.
class CustomSortedMap<Key, Value>(comparator: Comparator<Pair<Key, Value>>) : Collection<Pair<Key, Value>> {

    // Keys are sorted by the comparator applied to their entries, so a key is taken out of the
    // set before its value changes and put back afterwards.
    private val entries = mutableMapOf<Key, Value>()
    /**
     * The comparator reads entries, so a key's value must be stored before the key is added. Keys
     * comparing equal count as one key in the set, so one of them drops out of iteration.
     */
    private val keys: TreeSet<Key> = TreeSet { o1, o2 ->
        comparator.compare(Pair(o1, entries[o1]!!), Pair(o2, entries[o2]!!))
    }

    override val size: Int get() = entries.size

    val values: List<Value> get() = map(::chooseSecond)

    /**
     * A missing key reads as null, which never equals a non-null value.
     */
    override fun contains(element: Pair<Key, Value>): Boolean =
        entries[element.first] == element.second

    operator fun get(key: Key): Value? = entries[key]
    operator fun plusAssign(pair: Pair<Key, Value>) {
        set(pair.first, pair.second)
    }

    private fun set(key: Key, value: Value?) {
        if (entries.containsKey(key)) {
            // This must run while the old value is still in entries, or the set cannot find the
            // key at its old position.
            keys.remove(key)
        }
        if (value == null) {
            entries.remove(key)
        } else {
            entries[key] = value
            keys += key
        }
    }
    operator fun minusAssign(key: Key) {
        set(key, null)
    }

    override fun containsAll(elements: Collection<Pair<Key, Value>>): Boolean =
        if (elements.isEmpty()) true else elements.all(this::contains)

    override fun isEmpty(): Boolean = entries.isEmpty()

    /**
     * The keys are copied to a list first, so later changes are not seen by this iterator.
     */
    override fun iterator(): Iterator<Pair<Key, Value>> =
        keys.map { key: Key ->
            Pair(key, entries[key]!!)
        }.iterator()
}
