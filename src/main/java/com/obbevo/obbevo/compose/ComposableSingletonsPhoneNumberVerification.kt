@file:Suppress("DUPLICATE_CLASS_NAMES")
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:max-line-length")
internal object `ComposableSingletons$PhoneNumberVerificationKt` {
  /**
   * The RowScope receiver lets this label go wherever row-scoped slot content is expected.
   */
  internal val `lambda$-458362982`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "I didn't receive a code")
  }
}
