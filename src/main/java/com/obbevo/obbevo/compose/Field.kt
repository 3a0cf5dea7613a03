/*
 * Builds a text input with a validation indicator and a message line beneath it. Field puts a
 * Material TextField in a Column and picks its trailing slot from the runtime type of the
 * FieldState. Below the input, a Row repeats the leading icon invisibly so that state.message
 * lines up with the entered text. FieldIcon turns an ImageVector into a dark gray icon lambda that
 * callers pass in as leadingIcon. The preview shows one Valid field and one Invalid password
 * field.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.obbevo.obbevo.ui.success
import com.obbevo.obbevo.ui.typography

/**
 * Returns a composable lambda rather than being composable itself, so it can be called anywhere
 * and passed straight into Field's leadingIcon slot.
 */
fun FieldIcon(asset: ImageVector, contentDescription: String? = null): @Composable () -> Unit = {
    Icon(
        asset,
        contentDescription = contentDescription,
        tint = Color.DarkGray
    )
}

/**
 * The caller's state decides both the trailing indicator and the text under the field, and the
 * same leadingIcon lambda is composed twice, once visibly and once as an invisible spacer.
 */
@Composable
fun Field(
    label: String?,
    leadingIcon: @Composable () -> Unit,
    value: String,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    state: FieldState,
    transformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions()
) {
    // The Column gets a fresh Modifier, so the caller's modifier reaches only the TextField,
    // applied after fillMaxWidth.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextField(
            value = value,
            // Strip NUL characters from the entered text
            onValueChange = remember(onTextChange) { { onTextChange(it.replace("\u0000", "")) } },
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier),
            textStyle = LocalTextStyle.current.copy(color = Color.DarkGray),
            label = label?.let { { Text(it) } },
            placeholder = { Text(placeholder) },
            leadingIcon = leadingIcon,
            trailingIcon = {
                when (state) {
                    is Unvalidated -> {}
                    is Validating -> CircularProgressIndicator(
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp), strokeWidth = 2.dp
                    )
                    is Valid -> Icon(
                        Icons.Default.Check,
                        contentDescription = null,
                        tint = MaterialTheme.colors.success
                    )
                    is Invalid -> Icon(
                        Icons.Default.Warning,
                        contentDescription = null,
                        tint = MaterialTheme.colors.error
                    )
                }
            },
            visualTransformation = transformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = actions
        )
        Spacer(4.dp)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 12dp offset, the hidden icon's width and the 16dp gap together line the message
            // up with the text inside the field, so a larger leading icon moves the message with
            // it.
            Spacer(12.dp)
            // Invisible copy of the icon keeps the message aligned with the field text
            Box(
                modifier = Modifier
                    .alpha(0f)
            ) {
                // Composed at zero alpha, so it takes its full size in layout but is not seen.
                leadingIcon()
            }
            Spacer(16.dp)
            // The message is shown for every state, including Unvalidated and Validating.
            Text(
                text = state.message,
                style = typography.body2
            )
        }
    }
}

/**
 * Renders both fields in a fixed 300 by 260 dp white area.
 */
@Preview
@Composable
private fun preview() {
    Column(
        modifier = Modifier
            .background(Color.White)
            .height(260.dp)
            .width(300.dp)
            .padding(16.dp)
    ) {
        Field(
            label = "Username",
            leadingIcon = FieldIcon(Icons.Outlined.Person, null),
            value = "cardsender2020",
            onTextChange = {},
            modifier = Modifier.semantics {
                // Marks the input as a username for autofill.
                contentType = ContentType.Username
            }, state = Valid("Username is available.")
        )
        Spacer(16.dp)
        Field(
            label = "Password",
            leadingIcon = FieldIcon(Icons.Outlined.Lock, null),
            value = "sdfasdf",
            onTextChange = {},
            modifier = Modifier.semantics {
                // Marks it as a password for autofill, while PasswordVisualTransformation masks
                // only what is displayed.
                contentType = ContentType.Password
            },
            state = Invalid("Password must have at least 6 characters."),
            transformation = PasswordVisualTransformation()
        )
    }
}
