/*
 * Lets one call choose the progress style by nullability. A non-null progress draws a determinate
 * ring at that fraction, and null draws the indeterminate spinning ring. Colour and stroke width
 * default to the theme's primary colour and Material's default stroke.
 */
package com.obbevo.obbevo.compose

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun CircularProgressIndicator(
    progress: Float?,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth
) {
    if (progress != null) {
        CircularProgressIndicator(progress, modifier, color, strokeWidth)
    } else {
        // Naming modifier here selects the Material overload that has no progress parameter.
        CircularProgressIndicator(modifier = modifier, color, strokeWidth)
    }
}
