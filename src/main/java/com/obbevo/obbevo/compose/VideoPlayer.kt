/*
 * Plays a video from a URI string inside Compose by hosting an ExoPlayer PlayerView. One player is
 * kept for the life of the composition and released on disposal. It is prepared again with a
 * progressive media source whenever the URI changes, and every view update attaches that same
 * player.
 */
package com.obbevo.obbevo.compose

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

@Composable
fun VideoPlayer(uri: String) {
    val context = LocalContext.current
    // remember keeps one player across recompositions, so a new instance is not built on each
    // pass.
    val player = remember {
        SimpleExoPlayer.Builder(context).build()
    }
    // Released when the screen leaves the composition.
    DisposableEffect(player) {
        onDispose { player.release() }
    }

    // Keyed on uri, so a changed URI cancels and reruns this block, which prepares the existing
    // player with the new source.
    LaunchedEffect(uri) {
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.packageName))
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.parse(uri))
        player.prepare(mediaSource)
    }

    AndroidView(
        factory = { PlayerView(it) },
        update = {  exoPlayerView ->
            exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            exoPlayerView.controllerAutoShow = true
            exoPlayerView.controllerHideOnTouch = true
            exoPlayerView.player = player
        }
    )
}
