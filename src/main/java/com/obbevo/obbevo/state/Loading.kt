/*
 * Future state while loading; progress is optional and null by default.
 */
package com.obbevo.obbevo.state

data class Loading<Value>(val progress: Float? = null) : Future<Value>()
