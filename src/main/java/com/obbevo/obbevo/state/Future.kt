/*
 * Defines Future as a sealed loaded, loading or failed state, with helpers to transform it, build
 * it from a Result and read its loaded value.
 */
package com.obbevo.obbevo.state

/* The Future type captures whether a value is loaded, still loading or failed */
sealed class Future<Value>

/**
 * Only a Loaded value is transformed; Loading keeps its progress and Failed its throwable, rebuilt
 * under the new type.
 */
fun <Value, MappedValue> Future<Value>.map(transform: (Value) -> MappedValue): Future<MappedValue> =
    when (this) {
        is Loaded -> Loaded(transform(this.value))
        is Loading -> Loading(this.progress)
        is Failed -> Failed(this.throwable)
    }

fun <Value> Future(result: Result<Value>): Future<Value> = when (result) {
    is Result.Success -> Loaded(result.value)
    is Result.Failure -> Failed(result.throwable)
}

/**
 * Null for Loading and Failed, so null can also mean a Loaded null.
 */
val <Value> Future<Value>.value get(): Value? = when (this) {
    is Loaded -> this.value
    is Loading -> null
    is Failed -> null
}

@JvmName("getLoadedValue")
fun <Value> Future<Value>.getValue(): Value? = value
