/*
 * Shows the screen after an order succeeds. It reads the account from app state, sets the title,
 * and lays out a message, the account's link as a button, and a home button. Tapping the link
 * opens the system share chooser with the link as plain text.
 */
package com.obbevo.obbevo.compose

import android.content.Intent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obbevo.obbevo.Application
import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.activities.NavigationRoot
import com.obbevo.obbevo.state.AppState
import com.obbevo.obbevo.state.getValue

@Composable
fun OrderSuccess() {
	val owner = AppState.account.fetch().getValue()
	// With no account loaded the link is empty, so the button shows no text and shares an empty
	// string.
	val affiliateUrl = owner?.affiliateUrl ?: ""
	Navigation.setTitle("Congratulations!")
	Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.Top,
		Alignment.CenterHorizontally) {
		Spacer(16.dp)
		Text(
			text = "You just made the world a better place",
			modifier = Modifier.align(Alignment.Start),
			color = Color.DarkGray,
			fontSize = 16.sp,
			fontWeight = FontWeight.SemiBold,
		)
		Spacer(16.dp)
		Divider(color = Color.LightGray, thickness = 1.dp)
		Spacer(16.dp)
		Text(
			text = "Tap on the link below to share it and give someone else " +
				"an opportunity to send some kindness into the world! If it\u2019s " +
				"their first card, it will be free!",
			color = Color.DarkGray,
		)
		Spacer(16.dp)
		TextButton({
			val shareIntent = Intent().apply {
				action = Intent.ACTION_SEND
				putExtra(Intent.EXTRA_TEXT, affiliateUrl)
				type = "text/plain"
			}
			val intent = Intent.createChooser(shareIntent, "Share to:")
			// The chooser is started from the application context rather than an activity, so
			// Android requires the new-task flag here.
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			Application.context.startActivity(intent)
		}) {
			Text(text = affiliateUrl)
		}
		Spacer()
		Button({
			Navigation.goHome()
		}) {
			Text("Go Home")
		}
	}
}

@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun DefaultPreview() {
	// The preview draws only the navigation root with an empty body, not this screen.
	NavigationRoot {
	}
}
