/*
 * Wraps one value of type U as an Either<T, U> subtype.
 */
package com.obbevo.obbevo.state

class Right<T, U>(val value: U) : Either<T, U>()
