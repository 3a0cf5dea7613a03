/*
 * Declares fully opaque ARGB colour constants that the app's themes use.
 */
package com.obbevo.obbevo.ui

import androidx.compose.ui.graphics.Color

val purple200 = Color(0xFFBB86FC)
val purple500 = Color(0xFF6200EE)
val purple700 = Color(0xFF3700B3)
val teal200 = Color(0xFF03DAC5)

val pink300 = Color(0xfff06292)
val pink400 = Color(0xffec407a)
val pink600 = Color(0xffd81b60)
val pink800 = Color(0xffad1457)

/**
 * Brand.pink reuses pink400, the same colour as the light palette's primary.
 */
object Brand {
    val pink = pink400
}

val green400 = Color(0xff66bb6a)
