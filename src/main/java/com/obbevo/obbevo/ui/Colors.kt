/*
 * Adds a success colour to any Material Colors, always green400 whatever the palette.
 */
package com.obbevo.obbevo.ui

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

val Colors.success: Color get() = green400
