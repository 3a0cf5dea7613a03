/*
 * Wraps content in a Material theme, picking a dark or light pink palette and applying the app's
 * typography and shapes.
 */
package com.obbevo.obbevo.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * The dark palette uses the lighter pink300 as primary; colours not set here keep Material's dark
 * defaults.
 */
private val DarkColorPalette = darkColors(
    primary = pink300,
    primaryVariant = pink600,
)

private val LightColorPalette = lightColors(
    primary = pink400,
    primaryVariant = pink600,
)

@Composable
fun ObbeVoTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit,
) {
    MaterialTheme(
        colors = if (darkTheme) DarkColorPalette else LightColorPalette,
        typography = typography,
        shapes = shapes,
        content = content,
    )
}
