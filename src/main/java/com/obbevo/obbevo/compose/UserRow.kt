/*
 * Draws a card-like row for one user that shows an avatar, the capitalized full name, a city,
 * state and country line, and a check mark when the row is selected. The two private extensions
 * build the text lines, and UserRow reads them and forwards taps to the caller. The preview stacks
 * a selected row that has an image and an address above an unselected row that has neither.
 */
package com.obbevo.obbevo.compose

import android.net.Uri
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.obbevo.obbevo.state.Address
import com.obbevo.obbevo.state.User
import com.obbevo.obbevo.ui.success
import java.util.Locale
import java.util.UUID

private fun User.fullName(): String {
    // Only the first character is uppercased and the rest is left as given, so "mcDonald"
    // becomes "McDonald". An empty name leaves a stray space.
    return "${firstName.replaceFirstChar { it.titlecase(Locale.ROOT) }} ${lastName.replaceFirstChar { it.titlecase(Locale.ROOT) }}"
}

/**
 * joinToString does not drop blank parts, so every field shows up. Curitiba, Parana and Brazil
 * give "Curitiba, Parana, Brazil", but a blank state would give "Curitiba, , Brazil".
 */
private fun Address.location(): String {
    return listOf(city, state, country).joinToString(", ")
}

@Composable
fun UserRow(
    user: User,
    isSelected: Boolean,
    onTap: () -> Unit = {}
) {
    val fullname = user.fullName()
    // Only a missing address falls back to "N/A". An address whose fields are all blank still goes
    // through location() and shows ", , ".
    val location = user.address?.location() ?: "N/A"

    Surface(
        shape = RoundedCornerShape(10),
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .border(2.dp, Color.Transparent, RoundedCornerShape(10))
            .shadow(4.dp, RoundedCornerShape(10))
            .pointerInput(onTap) {
                // pointerInput is keyed on onTap, so passing a new lambda restarts this detector
                // and taps reach the latest callback instead of one captured earlier.
                detectTapGestures(onTap = { onTap() })
            },
    ) {
        Box(Modifier) {
            Row(modifier = Modifier.padding(8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Avatar(user.profileImageUri, user.firstName, user.lastName)

                Column(modifier = Modifier.padding(start = 8.dp, end = 8.dp)) {
                    Text(text = fullname)
                    Text(text = location, style = MaterialTheme.typography.caption)
                }

                Spacer()
                // Only selected rows get the check mark, tinted with the theme's success color.
                // With a null content description, accessibility services treat it as decoration.
                if (isSelected) {
                    Icon(Icons.Filled.CheckCircle, null, tint = MaterialTheme.colors.success)
                }
            }
        }
    }
}

@Preview
@Composable
private fun DefaultPreview() {
    Column(modifier = Modifier.fillMaxSize().padding(20.dp)) {
        Spacer()
        UserRow(
            user = User(
                User.ID(UUID.randomUUID().toString()),
                "Jane",
                "Doe",
                false,
                Uri.parse("https://avatars.example/jane-doe-48"),
                Address("", "", "Curitiba", "Parana", "00000000", "Brazil"),
                1
            ),
            true
        ) {}
        Spacer(4.dp)
        // With no image URI and no address, this row shows the "N/A" location and passes null to
        // Avatar.
        UserRow(
            user = User(User.ID(UUID.randomUUID().toString()), "Jane", "Doe", false, null, null, 2),
            false
        ) {}
        Spacer()
    }
}
