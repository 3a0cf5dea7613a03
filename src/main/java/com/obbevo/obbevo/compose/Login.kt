/*
 * Builds a login screen that collects a username and password, sends them through AppState.login
 * and passes the resulting Account to onComplete. Pressing the button sets isLoggingIn. If the
 * global settings report verificationLevelFiveEnabled, the button waits for a reCAPTCHA token
 * before calling the shared login handler; otherwise it calls the handler with an empty token.
 * Each path clears isLoggingIn, either in the login callback or in the token failure branch, and
 * both write errors to failureMessage, which appears above the button. Two text buttons lead
 * elsewhere: one opens the password reset page through an ACTION_VIEW intent, the other pushes
 * phone number entry with shouldNotCreateNewAccount set.
 */
package com.obbevo.obbevo.compose

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.google.android.recaptcha.RecaptchaAction
import com.obbevo.obbevo.Application
import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.state.Account
import com.obbevo.obbevo.state.AppState
import com.obbevo.obbevo.state.Result
import com.obbevo.obbevo.state.getValue
import com.obbevo.obbevo.ui.Brand
import kotlinx.coroutines.launch

@Composable
fun Login(onComplete: (Account) -> Unit) {
    // This sits in the composable body, so the title is set again on every recomposition of this
    // screen.
    Navigation.setTitle("Login")
    // A coroutine launched in this scope is cancelled when the screen leaves composition, so a
    // pending reCAPTCHA request does not outlive it.
    val scope = rememberCoroutineScope()
    // A null client here is not reported until the button is pressed with verification on.
    val recaptchaClient = state { Navigation.recaptchaClient }
    // Missing settings count as verification off, as does a null from getValue, so the button then
    // goes straight to login with an empty token.
    val verificationEnabled = AppState.globalSettings.fetch().getValue().let {
        it?.verificationLevelFiveEnabled() ?: false
    }
    val username = state { "" }
    val password = state { "" }
    // This flag only hides the label and shows the spinner; whether the button is enabled depends
    // on the two fields alone.
    val isLoggingIn = state { false }
    // An empty string means no error line is drawn; any non-empty value shows it in the theme's
    // error colour.
    val failureMessage = state { "" }

    // Both button paths call this handler: with verification on it receives the reCAPTCHA token,
    // and with verification off it receives an empty string. The callback clears isLoggingIn
    // before branching, so the spinner stops on success and on failure.
    val handleLoginButtonAction = { token: String ->
        AppState.login(username.value, password.value, token) { result ->
            isLoggingIn.value = false
            when (result) {
                is Result.Success -> onComplete(result.value)
                is Result.Failure -> {
                    // localizedMessage may be null, so the fixed text covers a throwable that
                    // carries no message of its own.
                    failureMessage.value =
                        result.throwable.localizedMessage ?: "Username and/or password was incorrect."
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .padding(WindowInsets.safeDrawing.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "Enter your favorite username and password—this is how you’ll access all of our great features!",
            color = Color.DarkGray
        )
        Spacer(16.dp)
        Field(
            "Username",
            leadingIcon = FieldIcon(Icons.Outlined.Person, null),
            value = username.value,
            onTextChange = { username.value = it },
            modifier = Modifier
                .semantics {
                    // Tagging the fields as Username and Password lets autofill treat them as a
                    // credential pair.
                    contentType = ContentType.Username
                },
            state = Unvalidated(""),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
        )
        Spacer(16.dp)
        Field(
            "Password",
            leadingIcon = FieldIcon(Icons.Outlined.Lock, null),
            value = password.value,
            onTextChange = { password.value = it },
            modifier = Modifier
                .semantics {
                    contentType = ContentType.Password
                },
            state = Unvalidated(""),
            transformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
        )
        Spacer(16.dp)
        // The line appears only after a failure has set a message.
        if (failureMessage.value.isNotEmpty()) {
            Text(
                failureMessage.value,
                modifier = Modifier
                    .padding(bottom = 8.dp),
                color = MaterialTheme.colors.error
            )
        }
        // The button is enabled only while both fields are non-empty, so a blank username or
        // password never reaches AppState.login.
        Button(
            onClick = {
                isLoggingIn.value = true
                when (verificationEnabled) {
                    // Obtain a reCAPTCHA token before logging in
                    true -> scope.launch {
                        // AppState.login is called only once a reCAPTCHA token is obtained. With a
                        // null client or a failed execute, no login request is made and the
                        // spinner gives way to the failure.
                        (recaptchaClient.value?.execute(RecaptchaAction.LOGIN)
                            ?: kotlin.Result.failure(Exception("Verification is not available. Please try again."))
                        ).onSuccess {
                            // The token goes to the handler unchanged; isLoggingIn stays true
                            // until the login callback runs.
                            handleLoginButtonAction(it)
                        }.onFailure {
                            println(it)
                            // The login callback never runs on this path, so the spinner is
                            // cleared here instead.
                            isLoggingIn.value = false
                            failureMessage.value = it.localizedMessage ?: "Verification failed. Please try again."
                        }
                    }
                    // With verification off, AppState.login receives an empty string as the token.
                    false -> handleLoginButtonAction("")
                }
            },
            enabled = username.value.isNotEmpty() && password.value.isNotEmpty()
        ) {
            // Label and spinner are stacked in one Box so the spinner can take the label's place
            // without changing the button's size.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                // The label keeps its place at zero alpha while logging in, so the button keeps
                // the label's width instead of shrinking to the 24 dp spinner.
                Text(
                    "Log In",
                    modifier = Modifier
                        .alpha(if (isLoggingIn.value) 0f else 1f)
                )
                if (isLoggingIn.value) {
                    // The spinner is centred over the hidden label by align, not by the Box's
                    // TopStart alignment.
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
        Spacer(16.dp)
        TextButton(
            onClick = {
                // Started from the application context, which Android only allows with
                // FLAG_ACTIVITY_NEW_TASK.
                Application.context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.acme-greetings.example/user/account/password/reset")
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            },
        ) { Text("Forgot password?") }
        Spacer(32.dp)
        TextButton(
            content = {
                Text(
                    "You're a dynamic sponsor and don't have a username?",
                    style = TextStyle.Default.copy(
                        fontWeight = FontWeight.Medium,
                        color = Brand.pink
                    )
                )
            },
            onClick = {
                Navigation.push {
                    // onComplete is passed on unchanged, so the phone entry flow reports to the
                    // same handler that a password login uses.
                    PhoneNumberEntry(shouldNotCreateNewAccount = true, onComplete)
                }
            }
        )
    }
}
