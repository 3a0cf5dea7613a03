/*
 * Holds four row-scoped Text labels, built once with the object, for back and next steps and for
 * minus and plus controls.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:max-line-length")
internal object ComposableSingletonsScreen {
  /**
   * Every label here takes RowScope as its receiver, so it fits only slots that provide a row,
   * such as button content.
   */
  internal val backLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "Back")
  }

  internal val nextLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "Next")
  }

  internal val minusLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "-")
  }

  internal val plusLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "+")
  }
}
