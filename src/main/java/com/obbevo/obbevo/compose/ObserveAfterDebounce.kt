package com.obbevo.obbevo.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce

/**
 * Performs the [observe] action for each new value of [value], using coroutine [debounce]
 * with the given [timeoutMillis] to only perform the action after that amount of time
 * passes without further changes of [value].
 */
@Composable
fun <T> observeAfterDebounce(value: T, timeoutMillis: Long, observe: (T) -> Unit) {
	// remember keeps one flow across recompositions, so every new value reaches the same flow the
	// collector watches.
	val mutableStateFlow = remember { MutableStateFlow(value) }
	// One collector while in the composition; it is cancelled when the caller leaves it.
	DisposableEffect(mutableStateFlow) {
		val collector = MainScope().launch { mutableStateFlow.debounce(timeoutMillis).collect(observe) }
		onDispose { collector.cancel() }
	}
	// StateFlow ignores a value equal to the current one, so unchanged values never restart the
	// debounce timer.
	mutableStateFlow.value = value
}
