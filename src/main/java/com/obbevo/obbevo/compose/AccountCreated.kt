/*
 * Shows the screen a user sees after creating an account. It sets the shared title through
 * Navigation, shows a gray welcome message, and offers one button that calls Navigation.goHome. A
 * private preview renders the same composable with a background.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.obbevo.obbevo.activities.Navigation

@Composable
fun AccountCreated() {
    // This runs in the composable body, so the title is set again on every recomposition, not just
    // once.
    Navigation.setTitle("Welcome to ObbeVo")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("We are so excited you’re here! We’ve got some great features and would love to show them to you - click the button below to see all that you can do with your new account!", modifier = Modifier.padding(horizontal = 16.dp), color = Color.DarkGray)
        Spacer()
        // Navigation only happens inside the click lambda, so composing or previewing this screen
        // never leaves it.
        Button(onClick = { Navigation.goHome() }) {
            Text("Go Home")
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun AccountCreatedPreview() {
    AccountCreated()
}
