/*
 * Keeps composable lambdas in object fields, so each is built once and the same instance is reused
 * on every recomposition.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:max-line-length")
internal object ComposableSingletonsPhoneNumberEntry {
  /**
   * The RowScope receiver means this label can only be placed in a slot that provides a row, such
   * as button content.
   */
  internal val sendCodeLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "Send Code")
  }

  internal val phoneNumberEntryScreen: @Composable () -> Unit = @Composable {
    // onComplete is a no-op, so completing here does nothing.
    PhoneNumberEntry(onComplete = {})
  }
}
