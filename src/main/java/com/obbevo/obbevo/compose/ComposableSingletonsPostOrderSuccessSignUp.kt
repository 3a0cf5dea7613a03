@file:Suppress("DUPLICATE_CLASS_NAMES")
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:max-line-length")
internal object `ComposableSingletons$PostOrderSuccessSignUpKt` {
  /**
   * The lambdas here capture no state, so one instance of each can be shared.
   */
  internal val `lambda$604163208`: @Composable () -> Unit = @Composable {
    SignUp()
  }

  /**
   * The label text is fixed, and each use receives the same object.
   */
  internal val `lambda$-744465295`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "Sign Me Up")
  }

  internal val `lambda$1232937598`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "No Thanks")
  }

  internal val `lambda$942113853`: @Composable () -> Unit = @Composable {
    PostOrderSuccess()
  }
}
