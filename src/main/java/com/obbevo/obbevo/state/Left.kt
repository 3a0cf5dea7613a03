/*
 * Left case of Either, holding a value of its first type.
 */
package com.obbevo.obbevo.state

class Left<T, U>(val value: T) : Either<T, U>()
