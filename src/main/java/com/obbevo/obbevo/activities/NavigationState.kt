package com.obbevo.obbevo.activities

import androidx.compose.runtime.Composable

/**
 * Equality and hashing include the content lambda, so two states built with separate lambda
 * instances never compare equal even with the same id.
 */
data class NavigationState(
        val id: NavigationID,

        /**
             * Whether this state was reached by a push navigation
             */
        var isPush: Boolean,

        /**
             * A composable for this tag
             */
        val content: @Composable () -> Unit,

        var activity: ComposeActivity? = null
)
