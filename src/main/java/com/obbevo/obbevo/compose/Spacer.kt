/*
 * Gives Column and Row their own Spacer overloads: a Dp sets the gap's height in a Column or its
 * width in a Row, and a Float weight, 1f by default, sizes it by share of leftover space.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun ColumnScope.Spacer(height: Dp) {
    Spacer(Modifier.height(height))
}

@Composable
fun RowScope.Spacer(width: Dp) {
    Spacer(Modifier.width(width))
}

/**
 * A bare Spacer() call in a Column resolves here.
 */
@Composable
fun ColumnScope.Spacer(weight: Float = 1f) {
    Spacer(Modifier.weight(weight))
}
@Composable
fun RowScope.Spacer(weight: Float = 1f) {
    Spacer(Modifier.weight(weight))
}
