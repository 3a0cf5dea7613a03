/*
 * Holds the welcome message and link offered when sharing.
 */
package com.obbevo.obbevo.state

import android.net.Uri

data class SocialSharing(
    val welcomeMessage: String,
    val shareLink: Uri,
)
