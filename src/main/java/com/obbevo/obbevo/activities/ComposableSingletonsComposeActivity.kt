package com.obbevo.obbevo.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.obbevo.obbevo.compose.ContactsList
import com.obbevo.obbevo.compose.OrderSuccess
import com.obbevo.obbevo.compose.PostOrderSuccess
import com.obbevo.obbevo.compose.Screen
import com.obbevo.obbevo.compose.Welcome
import com.obbevo.obbevo.ui.ObbeVoTheme

/**
 * topScreen needs stack to hold at least one entry, since last() throws on an empty list.
 */
object ComposableSingletonsComposeActivity {

  // Shows the content of the topmost navigation state
  internal val topScreen: @Composable () -> Unit = {
    stack.last().let { it.content() }
  }

  /**
   * Draws the topmost screen inside ObbeVoTheme.
   */
  internal val themedTopScreen: @Composable () -> Unit = {
    ObbeVoTheme { topScreen() }
  }

  internal val postOrderSuccess: @Composable () -> Unit = { PostOrderSuccess() }

  internal val welcome: @Composable () -> Unit = { Welcome() }

  internal val screen: @Composable () -> Unit = { Screen(1, mutableStateOf(0)) }

  internal val contactsList: @Composable () -> Unit = { ContactsList() }

  internal val orderSuccess: @Composable () -> Unit = { OrderSuccess() }
}
