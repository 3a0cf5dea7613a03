@file:Suppress("DUPLICATE_CLASS_NAMES")
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:max-line-length")
internal object `ComposableSingletons$ScreenKt` {
  /**
   * The RowScope receiver lets these labels fill row-scoped slots.
   */
  internal val `lambda$1073355111`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "Back")
  }

  internal val `lambda$-1981462434`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "Next")
  }

  /**
   * The minus and plus labels are plain strings. Each lambda is created once and shared.
   */
  internal val `lambda$-874887266`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "-")
  }

  internal val `lambda$1203082453`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "+")
  }
}
