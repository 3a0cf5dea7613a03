/*
 * Holds two parameterless screen lambdas and two row-scoped Text labels, each built once with the
 * object and shared on every recomposition; the two labels form an accept and decline pair for row
 * slots such as button content.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:max-line-length")
internal object ComposableSingletonsPostOrderSuccessSignUp {
  internal val signUpScreen: @Composable () -> Unit = @Composable {
    SignUp()
  }

  internal val signMeUpLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "Sign Me Up")
  }

  internal val noThanksLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "No Thanks")
  }

  internal val postOrderSuccessScreen: @Composable () -> Unit = @Composable {
    PostOrderSuccess()
  }
}
