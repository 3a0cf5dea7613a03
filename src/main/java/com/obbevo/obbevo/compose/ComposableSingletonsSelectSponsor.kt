@file:Suppress("DUPLICATE_CLASS_NAMES")
package com.obbevo.obbevo.compose

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:max-line-length")
internal object `ComposableSingletons$SelectSponsorKt` {
  /**
   * Captures nothing, so this single instance is reused on each composition.
   */
  internal val `lambda$-1526876679`: @Composable () -> Unit = @Composable {
    AccountCreated()
  }
}
