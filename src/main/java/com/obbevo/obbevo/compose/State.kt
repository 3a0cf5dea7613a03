package com.obbevo.obbevo.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * A state remembered across recompositions; init runs only on the first composition.
 */
@Composable
fun <T> state(init: () -> T): MutableState<T> = remember { mutableStateOf(init()) }
