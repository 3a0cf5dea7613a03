/*
 * Immutable snapshot the reducer replaces wholesale; sessionToken may be null.
 */
package com.obbevo.obbevo.redux

data class State (
    val sessionToken: String?
)
