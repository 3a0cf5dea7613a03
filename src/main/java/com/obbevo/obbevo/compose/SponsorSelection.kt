/*
 * Picks a screen from the possible-sponsors fetch. It shows a spinner while loading and AddSponsor
 * when there is no real sponsor. Exactly one sponsor leads to AccountCreated, and several lead to
 * SelectPossibleSponsor.
 */
package com.obbevo.obbevo.compose

import androidx.compose.runtime.Composable
import com.obbevo.obbevo.state.AppState
import com.obbevo.obbevo.state.Failed
import com.obbevo.obbevo.state.Loaded
import com.obbevo.obbevo.state.Loading

@Composable
fun SponsorSelection() {
    when (val possibleSponsors = AppState.possibleSponsors.fetch()) {
        is Loaded -> {
            // A lone sponsor with genealogyID 0 counts as no sponsor, so the user is asked to add
            // one.
            if (possibleSponsors.value.isEmpty() || (possibleSponsors.value.size == 1 && possibleSponsors.value[0].genealogyID == 0)) {
                AddSponsor()
            } else if (possibleSponsors.value.size == 1) {
                AccountCreated()
            } else if (possibleSponsors.value.size > 1){
                SelectPossibleSponsor(possibleSponsors.value)
            }
        }
        is Loading -> CircularProgressIndicator(possibleSponsors.progress)
        is Failed -> {
            // A failed fetch leads to the same screen as a single sponsor rather than to an error
            // message.
            AccountCreated()
        }
    }
}
