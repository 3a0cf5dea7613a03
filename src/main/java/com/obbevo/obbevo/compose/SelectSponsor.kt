/*
 * Renders a sponsor-confirmation screen where caller-supplied content fills the upper area and a
 * bottom button saves the given user's id as the account's sponsorID. Pressing the button sets
 * isUpdating, which disables the button and swaps its label for a spinner, then calls
 * AppState.account.write with a transform and a completion callback. On success it pushes
 * AccountCreated through Navigation; on failure it clears isUpdating and stores a message shown
 * above the button. A null user gets a generic title and a permanently disabled button.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.state.AppState
import com.obbevo.obbevo.state.Result
import com.obbevo.obbevo.state.User
import java.util.Locale

@Composable
fun SelectSponsor(
    user: User?,
    content: @Composable ColumnScope.() -> Unit
) {
    // Set before the write starts and cleared only on failure, so after success the button stays
    // disabled.
    var isUpdating: Boolean by state {
        false
    }

    var errorMessage: String? by state<String?> {
        null
    }

    // Only the first character is title-cased, e.g. firstName "alex" gives "Choose Alex"; a null
    // user falls back to "Choose Sponsor".
    val buttonTitle = user?.let {
        "Choose ${it.firstName.replaceFirstChar { c -> c.titlecase(Locale.ROOT) }}"
    } ?: "Choose Sponsor"

    val updateAccountWithSponsor: () -> Unit = {
        if (user != null) {
            isUpdating = true
            AppState.account.write({
                // The transform copies the current account and changes only sponsorID.
                it.copy(sponsorID = user.id)
            }, {
                when (it) {
                    is Result.Success -> {
                        Navigation.push {
                            AccountCreated()
                        }
                    }
                    is Result.Failure -> {
                        isUpdating = false
                        // Falls back to a fixed text when the throwable has no localized message.
                        errorMessage =
                            it.throwable.localizedMessage ?: "Something went wrong."
                    }
                }
            })
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
    ) {
        val (topPane, bottomPane) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(topPane) {
                    top.linkTo(parent.top)
                    // Linking the top pane's bottom to the bottom pane's top keeps the content
                    // above the button area rather than underneath it.
                    bottom.linkTo(bottomPane.top)
                }
                .padding(top = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
        }

        Column(
            modifier = Modifier.wrapContentHeight()
                .fillMaxWidth()
                .constrainAs(bottomPane) {
                    bottom.linkTo(parent.bottom, 16.dp)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            errorMessage?.let {
                Text(it)
                Spacer(16.dp)
            }
            Button(
                onClick = { updateAccountWithSponsor() },
                enabled = user != null && !isUpdating
            ) {
                Box {
                    Text(
                        buttonTitle,
                        modifier = Modifier.alpha(
                            if (!isUpdating) {
                                1f
                            } else {
                                0f
                            }
                        )
                    )
                    if (isUpdating) {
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
        }
    }
}
