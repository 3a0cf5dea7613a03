/*
 * Holds one parameterless composable lambda, built once with the object, that shows
 * AccountCreated.
 */
package com.obbevo.obbevo.compose

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:max-line-length")
internal object ComposableSingletonsSelectSponsor {
  internal val accountCreatedScreen: @Composable () -> Unit = @Composable {
    AccountCreated()
  }
}
