/*
 * Future state that holds the value once it has been obtained.
 */
package com.obbevo.obbevo.state

data class Loaded<Value>(val value: Value) : Future<Value>()
