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
 * lambda-1 needs stack to hold at least one entry, since last() throws on an empty list.
 */
object ComposableSingletonsComposeActivity {

  // Shows the content of the topmost navigation state
  internal val `lambda-1`: @Composable () -> Unit = {
    stack.last().let { it.content() }
  }

  /**
   * Draws the topmost screen inside ObbeVoTheme.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    ObbeVoTheme { `lambda-1`() }
  }

  internal val `lambda-3`: @Composable () -> Unit = { PostOrderSuccess() }

  internal val `lambda-4`: @Composable () -> Unit = { Welcome() }

  internal val `lambda-5`: @Composable () -> Unit = { Screen(1, mutableStateOf(0)) }

  internal val `lambda-6`: @Composable () -> Unit = { ContactsList() }

  internal val `lambda-7`: @Composable () -> Unit = { OrderSuccess() }
}
