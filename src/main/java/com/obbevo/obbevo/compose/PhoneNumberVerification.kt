/*
 * Shows a screen where the user enters a six-character SMS code for the given phone number and
 * checks it through AppState.verifyPhoneNumber. On success the returned Account goes to
 * onComplete. The code used comes from AppState.verificationCode when that is non-null, otherwise
 * from what the user typed. Local state holds the typed text, an in-progress flag and the last
 * error. Errors are either a thrown exception or a verification failure with its own message.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Sms
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.state.Account
import com.obbevo.obbevo.state.AppState
import com.obbevo.obbevo.state.Either
import com.obbevo.obbevo.state.Left
import com.obbevo.obbevo.state.PhoneNumber
import com.obbevo.obbevo.state.PhoneNumberVerificationFailure
import com.obbevo.obbevo.state.Result
import com.obbevo.obbevo.state.Right

@Composable
fun PhoneNumberVerification(
    phoneNumber: PhoneNumber,
    shouldNotCreateNewAccount: Boolean = false,
    onComplete: (Account) -> Unit
) {
    Navigation.setTitle("Enter Code")

    var typedCode by state { "" }
    var isVerifyingCode by state { false }
    // Instant filled codes from verificationCode will not set or update here so we have two different ways to get the code
    var error by state<Either<Throwable, PhoneNumberVerificationFailure>?> { null }

    // An auto-filled code wins over typing: with verificationCode "123456", typing "9" changes
    // typedCode but the field and the submitted code stay "123456".
    val code = AppState.verificationCode ?: typedCode
    Column(
        modifier = Modifier
            .padding(16.dp)
            .padding(WindowInsets.safeDrawing.asPaddingValues()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "Type in the code we just sent to $phoneNumber and start creating your free card!", color = Color.DarkGray)
        Spacer(16.dp)
        // Newlines are stripped from typed input. The field turns Valid only at exactly six
        // characters, so "12345" stays Unvalidated. Length counts characters, not digits, so "12
        // 345" also counts as six.
        Field(
            label = "Verification Code",
            leadingIcon = FieldIcon(Icons.Outlined.Sms, null),
            value = code,
            onTextChange = { typedCode = it.replace("\n", "") },
            state = if (code.length == 6) Valid("") else Unvalidated(""),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
        )
        // A Left holds a thrown exception and shows its localized message, or an empty line if
        // there is none. A Right holds a verification failure and shows its failureMessage.
        error?.let { either ->
            Text(text = when (either) {
                is Left -> either.value.localizedMessage ?: ""
                is Right -> either.value.failureMessage
            }, color = MaterialTheme.colors.error)
        }
        // The button is enabled only at exactly 6 characters, the same rule that marks the field
        // Valid, and while no verification is running.
        Button(
            enabled = code.length == 6 && !isVerifyingCode,
            onClick = {
                isVerifyingCode = true
                AppState.verifyPhoneNumber(phoneNumber, code, shouldNotCreateNewAccount) { result ->
                    isVerifyingCode = false
                    // The flag is cleared before branching so the button re-enables after any
                    // outcome. A Failure carries a thrown exception. A Success wraps an Either
                    // whose Left is a verification failure and whose Right is the Account.
                    when (result) {
                        is Result.Success -> {
                            when (val value = result.value) {
                                is Left -> {
                                    // The sides are swapped on purpose: a failure that arrives as
                                    // Left is stored as Right in error, matching how the error
                                    // display reads it.
                                    error = Right(value.value)
                                }
                                is Right -> {
                                    onComplete(value.value)
                                }
                            }
                        }
                        is Result.Failure -> {
                            error = Left(result.throwable)
                        }
                    }
                }
            }
        ) {
            Box {
                // The label is made invisible with alpha 0 instead of being removed, so it keeps
                // its size and the button does not shrink while the spinner shows.
                Text(
                    text = "Verify Code",
                    modifier = Modifier.alpha(if (!isVerifyingCode) 1f else 0f)
                )
                // Blank out the text and show a spinner to indicate loading
                if (isVerifyingCode) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .align(Alignment.Center),
                        strokeWidth = 2.dp
                    )
                }
            }
        }
        // Goes back to the previous screen without verifying, so the user can change the details
        // entered there.
        TextButton(onClick = { Navigation.back() }) {
            Text(text = "Re-enter other user details")
        }
    }
}
