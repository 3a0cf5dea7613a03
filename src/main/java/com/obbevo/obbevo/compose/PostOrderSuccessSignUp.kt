/*
 * Shows a post-order screen with a thank-you prompt, an embedded video and a choice between
 * signing up or leaving. The screen sets the navigation title, then stacks its content top-down in
 * one padded, horizontally centred column. The sign-up button pushes SignUp through Navigation,
 * while the secondary button returns home.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.activities.NavigationRoot

@Composable
fun PostOrderSuccess() {
    // This call sits in the composable body, so it runs again on every recomposition, not only on
    // first display.
    Navigation.setTitle("Order Success")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "You just sent your first card with ObbeVo! Want to help us make the world a better place?",
            color = Color.DarkGray
        )
        Spacer()

        // The box width follows the parent, and height is derived from it: a 328dp width gives 328
        // / 1.6 = 205dp tall.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16 / 10f) // 16:10 aspect ratio
                .background(Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VideoPlayer("http://embed.wistia.com/deliveries/8bdbc41d5159cac2c5a19745a069594f1b4a853e.bin")
        }

        Spacer()

        Button(onClick = {
            Navigation.push { SignUp() }
        }) {
            Text("Sign up for ObbeVo")
        }

        Spacer(16.dp)

        // Skips sign-up by going home instead of pushing another screen.
        TextButton(onClick = {
            Navigation.goHome()
        }) {
            Text("Not right now")
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun DefaultPreview() {
	// The preview renders the screen inside NavigationRoot because the screen calls Navigation
	// directly.
	NavigationRoot {
		PostOrderSuccess()
	}
}
