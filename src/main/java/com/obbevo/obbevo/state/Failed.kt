package com.obbevo.obbevo.state

// Failed indicates an error
data class Failed<Value>(val throwable: Throwable) : Future<Value>()
