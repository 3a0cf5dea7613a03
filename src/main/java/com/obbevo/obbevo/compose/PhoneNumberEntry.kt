/*
 * Renders a phone number entry screen where the user picks a calling country, types a number and
 * requests a verification code. The chosen country is looked up by ISO code in the fetched country
 * list. The typed text and that code form a PhoneNumber, which drives both the field's validation
 * state and the send button. Tapping send first obtains a reCAPTCHA login token when global
 * settings enable verification level one, or uses an empty token otherwise. It then requests
 * verification and pushes the code verification screen, handing it onComplete.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.recaptcha.RecaptchaAction
import com.obbevo.obbevo.R.drawable.LeftArrowRound
import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.activities.NavigationRoot
import com.obbevo.obbevo.state.Account
import com.obbevo.obbevo.state.AppState
import com.obbevo.obbevo.state.PhoneNumber
import com.obbevo.obbevo.state.PhoneNumberCountry
import com.obbevo.obbevo.state.getValue
import kotlinx.coroutines.launch

@Composable
fun PhoneNumberEntry(
    shouldNotCreateNewAccount: Boolean = false,
    onComplete: (Account) -> Unit
) {
    Navigation.setTitle("Verify Number")
    val scope = rememberCoroutineScope()

    val recaptchaClient by state {
        Navigation.recaptchaClient
    }
    // Starts from the device locale's region. If that code is not in the fetched list, or the list
    // has no value yet, the lookup below falls back to the United States.
    var countryIsoCode by state { Locale.current.region }
    var unparsedPhoneNumber by state { "" }
    val futureCountries = AppState.phoneNumberCountries.fetch()
    val globalSettings = AppState.globalSettings.fetch().getValue()
    // Missing global settings count as level one disabled, so the button then needs no reCAPTCHA
    // client.
    val verificationLevelOneEnabled = globalSettings?.verificationLevelOneEnabled() ?: false
    val country = futureCountries.getValue()
        ?.firstOrNull { it.isoCode == countryIsoCode }
        ?: PhoneNumberCountry.UnitedStates
    val number = PhoneNumber(unparsedPhoneNumber, country.isoCode)

    // Both send paths share this. The verification screen is pushed after the request even if the
    // request throws an Error, because the catch only prints it.
    fun handleSendButtonAction(
        number: PhoneNumber,
        token: String
    ) {
        try {
            AppState.requestPhoneNumberVerification(number, token)
        } catch (e: Error) {
            println(e)
        }
        Navigation.push {
            PhoneNumberVerification(number, shouldNotCreateNewAccount, onComplete = onComplete)
        }
    }

    Column(
        Modifier.padding(16.dp).padding(WindowInsets.safeDrawing.asPaddingValues()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Enter your phone number below and we will send you a verification code.", color = Color.DarkGray)
        Spacer(16.dp)
        Field(
            null,
            leadingIcon = {
                TextButton({
                    // The picker writes the chosen ISO code back into countryIsoCode, which
                    // changes the flag, calling code prefix and number formatting on the next
                    // composition.
                    Navigation.present { PhoneNumberCountryPicker({ countryIsoCode = it}) }
                }) {
                    Row(verticalAlignment = Alignment.Bottom) {
                        CountryFlag(country.isoCode)
                        Spacer(12.dp)
                        Text("+${country.callingCode}", fontSize = 18.sp)
                    }
                }
            },
            value = unparsedPhoneNumber,
            onTextChange = {
                unparsedPhoneNumber = it.replace("\n", "")
            },
            placeholder = "Mobile Number",
            state = if (number == null) {
                // Both states show the same rates notice; only the Valid or Unvalidated kind
                // depends on whether number is null.
                Unvalidated("Standard text and data rates may apply.")
            } else {
                Valid("Standard text and data rates may apply.")
            },
            transformation = PhoneNumberVisualTransformation(country.isoCode),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
        )
        // The button needs a reCAPTCHA client only when verification level one is on and a token
        // is requested.
        Button(
            {
                // A null number does nothing, matching the disabled button. For example, with
                // level one off and no client yet, a non-null number still enables the button and
                // takes the empty-token branch.
                number?.let {
                    if (verificationLevelOneEnabled) {
                        scope.launch {
                            // A missing client ends the tap silently, though with level one on the
                            // button is already disabled whenever the client is null.
                            val client = recaptchaClient ?: return@launch
                            // Execute the action and get the token.
                            val result = client.execute(RecaptchaAction.LOGIN)
                            // Only a successful token leads to the request and navigation. A
                            // failed execute just prints the error and leaves the user on this
                            // screen.
                            result.onSuccess { token ->
                                handleSendButtonAction(number, token)
                            }.onFailure {
                                println(it)
                            }
                        }
                    } else {
                        // With level one off, the request goes out at once with an empty token and
                        // without launching a coroutine.
                        handleSendButtonAction(number, "")
                    }
                }
            },
            enabled = number != null && (recaptchaClient != null || !verificationLevelOneEnabled)
        ) {
            Image(painterResource(LeftArrowRound), null)
            Spacer(12.dp)
            Text("Send Code", fontSize = 20.sp, fontWeight = FontWeight.Medium)
        }
    }
}

@Composable
@Preview
private fun PhoneNumberEntryPreview() {
    // Wraps the screen in NavigationRoot because the screen calls Navigation for its title, the
    // country picker and the push.
    NavigationRoot {
        PhoneNumberEntry(onComplete = {})
    }
}
