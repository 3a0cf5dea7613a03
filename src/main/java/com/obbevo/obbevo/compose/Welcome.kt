/*
 * Builds the opening screen with a title, the app image and two buttons. Each button pushes either
 * the login screen or the phone-number entry screen onto Navigation. Both routes receive the same
 * callback, which stores the returned account as the current profile and token and then calls
 * Navigation.goHome. Composing the screen also sets Navigation.isHidden.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obbevo.obbevo.R
import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.models.authentication.AuthenticationResponse
import com.obbevo.obbevo.models.user.Profile
import com.obbevo.obbevo.state.Account

@Composable
fun Welcome() {

    // This assignment runs on every composition of this screen, not only the first.
    Navigation.isHidden = true

    // The profile and token are saved before goHome is called.
    val onAccount = { account: Account ->
        Profile(account).saveAsCurrentProfile()
        AuthenticationResponse.setCurrentToken(account.token)
        Navigation.goHome()
    }
    
    // The fixed 16dp padding and the safe-drawing insets add together, so content sits 16dp inside
    // the system bars and cutouts.
    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp)
            .padding(WindowInsets.safeDrawing.asPaddingValues()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(16.dp)
        Text(
            "Welcome to ObbeVo",
            fontWeight = FontWeight.Bold,
            fontSize = 32.sp,
            textAlign = TextAlign.Center
        )
        Spacer(32.dp)
        Image(
            painter = painterResource(R.drawable.ic_app),
            modifier = Modifier
                .shadow(4.dp, RoundedCornerShape(10.dp), clip = true)
                .fillMaxWidth(0.6f),
            contentDescription = null
        )
        Spacer()

        Button({
            // The lambda is handed to Navigation, which builds the login screen with the shared
            // account callback.
            Navigation.push { Login(onAccount) }
        }) { Text("Login") }

        Spacer(8.dp)

        TextButton({
            Navigation.push { PhoneNumberEntry(false, onAccount) }
        }) { Text("Login With Phone Number") }
    }
}

/**
 * Rendering this preview also runs Welcome's assignment to Navigation.isHidden.
 */
@Preview(showSystemUi = true)
@Composable
fun WelcomePreview() {
    Welcome()
}
