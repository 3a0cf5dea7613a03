package com.obbevo.obbevo.state

/**
 * A collection containing [0-1][Value] element.
 * [peek] will feed out the current element if it exists and leave it in the collection,
 * [pop] will feed out the current element and remove it from the collection.
 */
data class ZeroOrOne<Value>(
    private var value: Value? = null,
    val merge: (old: Value, new: Value) -> Value,
) {
    /**
     * Returns the value held before clearing.
     */
    fun pop() = value.also { value = null }
    fun peek() = value
    fun push(value: Value) {
        val current = this.value
        // Pushing onto a full collection combines old and new through merge, so it never holds
        // more than one value.
        this.value = if (current != null) merge(current, value) else value
    }

    fun isEmpty() = value == null
}
