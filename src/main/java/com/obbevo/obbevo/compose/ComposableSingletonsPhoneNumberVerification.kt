/*
 * Holds one row-scoped Text label, built once with the object and reused wherever a row-content
 * slot needs the no-code wording.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:max-line-length")
internal object ComposableSingletonsPhoneNumberVerification {
  internal val noCodeReceivedLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "I didn't receive a code")
  }
}
