/*
 * Draws a round 44 dp avatar. When a uri is given and no load has failed, it loads the image with
 * Coil and shows a spinner while loading. Otherwise it shows the uppercased initials of the two
 * names. An error flag, set by the request listener, moves later compositions to the initials
 * branch.
 */
package com.obbevo.obbevo.compose

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

@Composable
fun Avatar(uri: Uri?, firstName: String, lastName: String) {
    // Set to true by the listener's onError callback, which sends the next composition to
    // InitialsAvatar instead of retrying the image.
    var error by state { false }
    // The height of 44 dp with an aspect ratio of 1 makes a 44 by 44 dp square, which CircleShape
    // then shapes into a circle.
    Surface(modifier = Modifier
        .height(44.dp)
        .aspectRatio(1f),
        shape = CircleShape,
        elevation = 8.dp) {

        // Show the initials when there is no image or it failed to load
        if (uri != null && !error) {
            // Passing null to the local progress wrapper in the loading slot selects the
            // indeterminate spinner.
            SubcomposeAsyncImage(ImageRequest
                .Builder(LocalContext.current)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .data(uri)
                .listener(
                    onError = { _, _ -> error = true },
                    onSuccess = { _, _ -> error = false })
                .build(),
                contentDescription = null,
                loading = { CircularProgressIndicator(null) })
        } else {
            InitialsAvatar(firstName, lastName)
        }
    }
}

@Composable
private fun InitialsAvatar(firstName: String, lastName: String) {
    BoxWithConstraints {
        val modifier =
            Modifier
                .fillMaxSize()
                .background(Color.LightGray)
        // take(1) gives an empty string for an empty name, so the result has zero, one or two
        // letters; for example "alex" and "sample" give "as".
        val letters = "" + firstName.take(1) + lastName.take(1)
        Text(letters.uppercase(),
            modifier = modifier,
            fontSize = (maxHeight.value * 0.7).sp,
            textAlign = TextAlign.Center)
    }
}

@Preview
@Composable
private fun DefaultPreview() {
    Avatar(null, "alex", "sample")
}
