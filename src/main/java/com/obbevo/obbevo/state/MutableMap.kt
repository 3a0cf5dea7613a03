/*
 * Calls computeIfAbsent on any MutableMap while suppressing the NewApi lint warning.
 */
package com.obbevo.obbevo.state

import android.annotation.SuppressLint

@SuppressLint("NewApi")
fun <K, V> MutableMap<K, V>.safeComputeIfAbsent(key: K, mappingFunction: (K) -> V): V {
    return computeIfAbsent(key, mappingFunction)
}
