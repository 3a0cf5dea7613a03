/*
 * Sets Material shape sizes: small and medium components get 4 dp rounded corners, large ones
 * square corners.
 */
package com.obbevo.obbevo.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp),
)
