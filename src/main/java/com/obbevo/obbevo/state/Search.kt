/*
 * Splits a query into lowercase tokens at spaces and matches when every token occurs as a
 * substring of the given non-null strings, joined and lowercased.
 */
package com.obbevo.obbevo.state

import java.util.Locale

class Search(string: String) {
    private val tokens: Set<String>

    init {
        // An empty query gives one empty token, which every string contains.
        tokens = string.lowercase(Locale.getDefault()).split(" ").toSet()
    }

    fun matches(vararg strings: String?): Boolean {
        val string = listOfNotNull(*strings)
            .joinToString(" ")
            .lowercase(Locale.getDefault())

        return when {
            tokens.isEmpty() -> true
            else -> tokens.all { token -> string.contains(token) }
        }
    }

    override fun toString(): String = tokens.joinToString(" ")

    /**
     * Token order and repeats are ignored, so "a b" equals "b a a".
     */
    override fun equals(other: Any?): Boolean = if (other is Search) {
        tokens == other.tokens
    } else {
        false
    }

    override fun hashCode(): Int = tokens.hashCode()
}
