/*
 * Generic helpers that build functions from functions, run two side effects in turn, or pick one
 * side of a pair.
 */
package com.obbevo.obbevo.utilities

// Pairs the two values, or gives null if either of them is null
fun <A, B> zip(first: A?, second: B?): Pair<A, B>? =
  if (first != null && second != null) first to second else null

fun <A, B, C> compose(f: (B) -> C, g: (A) -> B): (A) -> C = { given: A ->
  f(g(given))
}

/**
 * Same as compose, but the steps are listed in the order they run.
 */
fun <A, B, C> pipe(g: (A) -> B, f: (B) -> C): (A) -> C = { given: A ->
  f(g(given))
}


fun <A, B> chooseFirst(pair: Pair<A, B>): A = pair.first
fun <A, B> chooseSecond(pair: Pair<A, B>): B = pair.second
fun <A> combineEffects(
  effect1: (A) -> Unit,
  effect2: (A) -> Unit
): (A) -> Unit = {
  effect1(it)
  effect2(it)
}

fun <A, B> chooseFirst(first: A, second: B): A = first

fun <A, B> chooseSecond(first: A, second: B): B = second
