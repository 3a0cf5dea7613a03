/*
 * Wraps a state callback so Store can reference it weakly.
 */
package com.obbevo.obbevo.redux

data class Subscriber<State > (
    val subscription: (State) -> Unit
)
