/*
 * Renders a sign-up form that collects email, username and password, checks each one locally and
 * through AppState availability lookups, and writes them into AppState.account when the button is
 * pressed. Field text, the loading flag and the error text are held in composition state.
 * Availability is re-read on every recomposition, and a null result means the check is still
 * pending. After a successful write it refreshes Profile and calls Navigation.pushAndReplace with
 * SponsorSelection. After a failure it shows the throwable's message.
 */
package com.obbevo.obbevo.compose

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
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.models.user.Profile
import com.obbevo.obbevo.state.AppState
import com.obbevo.obbevo.state.Result

@Composable
fun SignUp() {
	Navigation.setTitle("Join ObbeVo")

	val (email, setEmail) = state { "" }
	val (username, setUsername) = state { "" }
	val (password, setPassword) = state { "" }

	// Both lookups can return null, which the fields show as "checking". Only a true result lets
	// the button enable.
	val usernameAvailable = AppState.isUsernameAvailable(username)
	val emailAvailable = AppState.isEmailAvailable(email)
	// For example, "abc12" has 5 characters and is invalid, while "abc123" passes.
	val passwordValid = password.isNotEmpty() && password.length >= 6

	val (isLoading, setLoading) = state { false }
	val (errorMessage, setErrorMessage) = state { "" }
	// The lambda is keyed on the current field values so that a click writes the latest text.
	// Without username, password and email in the keys, it would keep submitting the values from
	// its first composition.
	val onClick = remember(setLoading, username, password, email, setErrorMessage) {
		{
			// Setting this first disables the button and shows the spinner, which blocks a second
			// submit while the write is in flight.
			setLoading(true)

			// The first lambda maps the current account to the new one, and copy keeps every field
			// not named here. The second lambda receives the outcome as a Result.
			AppState.account.write({
				it.copy(
					username = username,
					password = password,
					email = email,
				)
			}) { result ->
				setLoading(false)

				when (result) {
					is Result.Success -> {
						Profile.refresh()
						Navigation.pushAndReplace { SponsorSelection() }
					}

					is Result.Failure -> {
						// A throwable with a null message falls back to the generic text.
						setErrorMessage(result.throwable.message ?: "Failed to create account.")
					}
				}
			}
		}
	}

	Column(
		modifier = Modifier.fillMaxSize().padding(16.dp).padding(WindowInsets.safeDrawing.asPaddingValues()),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Text(
			"Enter your email, favorite username and password—this is how you’ll access all of our great features!",
			color = Color.DarkGray,
		)

		Spacer(16.dp)
		// The checks run in order: empty, then whitespace, then availability. So "a b" shows the
		// whitespace error even while a lookup is still pending.
		Field(
			"Email",
			FieldIcon(Icons.Outlined.Person),
			email,
			setEmail,
			modifier = Modifier.semantics { contentType = ContentType.EmailAddress },
			keyboardOptions = KeyboardOptions(
				keyboardType = KeyboardType.Email,
				imeAction = ImeAction.Done,
			),
			state = if (email == "")
				Unvalidated("Choose a unique email.")
			else if (email.contains(" "))
				Invalid("Email may not contain whitespace.")
			else if (emailAvailable == null)
				Validating("Checking email availability...")
			else if (emailAvailable)
				Valid("Email is available.")
			else
				Invalid("Email is unavailable."),
		)

		Spacer(16.dp)
		// The character rule runs before availability. "a.b" passes it, but "a@b" is rejected
		// whatever the lookup returns.
		Field(
			"Username",
			FieldIcon(Icons.Outlined.Person),
			username,
			setUsername,
			modifier = Modifier.semantics { contentType = ContentType.NewUsername },
			keyboardOptions = KeyboardOptions(
				autoCorrectEnabled = false,
				capitalization = KeyboardCapitalization.None,
				keyboardType = KeyboardType.Text,
				imeAction = ImeAction.Done,
			),
			state = if (username == "")
				Unvalidated("Choose a unique username.")
			else if (username.contains(" "))
				Invalid("Username may not contain whitespace.")
			else if (username.any { !it.isLetterOrDigit() && ".+-_".contains(it).not() })
				Invalid("Username may contain only letters, numbers, and . + - _ characters.")
			else if (usernameAvailable == null)
				Validating("Checking username availability...")
			else if (usernameAvailable)
				Valid("Username is available.")
			else
				Invalid("Username is unavailable."),
		)

		Spacer(16.dp)
		// Any valid password of 6 to 9 characters is labelled weak, and 10 or more is labelled
		// strong. Both still count as valid.
		Field(
			"Password",
			FieldIcon(Icons.Outlined.Lock),
			password,
			setPassword,
			transformation = PasswordVisualTransformation(),
			modifier = Modifier.semantics { contentType = ContentType.NewPassword },
			keyboardOptions = KeyboardOptions(
				imeAction = ImeAction.Done,
			),
			state = if (password == "")
				Unvalidated("Choose a strong password.")
			else if (passwordValid)
				Valid("Password is ${if (password.length > 9) "strong" else "weak"}.")
			else
				Invalid("Password must have at least 6 characters."),
		)

		Spacer(16.dp)

		// The error text is not cleared when a new attempt starts. It is only replaced by the next
		// failure's message.
		if (errorMessage.isNotEmpty())
			Text(errorMessage, modifier = Modifier.padding(bottom = 8.dp))

		// Enabled only when no write is in flight, the fields above are valid (username and email
		// well formed and available) and the password is valid.
		Button(
			onClick = onClick,
			enabled = isLoading.not() && usernameAvailable == true && passwordValid &&
				username.all { it.isLetterOrDigit() || ".+-_".contains(it) } &&
				emailAvailable == true && email.isNotEmpty() && !email.contains(" "),
		) {
			// The label stays in the layout at alpha 0 while loading, so the button keeps its
			// size, and the 24dp spinner is centred over it.
			Box(contentAlignment = Alignment.TopStart) {
				Text("Create Account", modifier = Modifier.alpha(if (isLoading) 0f else 1f))

				if (isLoading) {
					CircularProgressIndicator(
						modifier = Modifier.width(24.dp).height(24.dp).align(Alignment.Center),
						strokeWidth = 2.dp,
					)
				}
			}
		}
	}
}

/**
 * The preview calls the real SignUp, so it also calls Navigation and AppState.
 */
@Preview
@Composable
private fun SignUpPreview() {
	SignUp()
}
