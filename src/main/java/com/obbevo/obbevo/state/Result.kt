/*
 * Holds a value or a throwable; map transforms only a Success and turns anything the transform
 * throws into a Failure.
 */
package com.obbevo.obbevo.state

sealed class Result<T> {

    data class Failure<T>(val throwable: Throwable) : Result<T>()

    data class Success<T>(val value: T) : Result<T>()

    inline fun <U> map(transform: (T) -> U): Result<U> {
        return try {
            when (this) {
                is Failure -> Failure(throwable)
                is Success -> Success(transform(value))
            }
        } catch (e: Throwable) {
            Failure(e)
        }
    }
}
