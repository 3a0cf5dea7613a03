/*
 * Sealed base type for actions dispatched to a Store<State, Action>.
 */
package com.obbevo.obbevo.redux

sealed class Action
