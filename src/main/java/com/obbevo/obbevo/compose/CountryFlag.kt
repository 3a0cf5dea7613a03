/*
 * Draws a 24 by 24 dp outlined flag icon, and its null content description makes accessibility
 * services skip it as decorative.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CountryFlag(isoCode: String) {
    Icon(
        imageVector = Icons.Outlined.Flag,
        modifier = Modifier
            .width(24.dp)
            .height(24.dp),
        contentDescription = null
    )
}
