/*
 * Lets the user find a sponsor by typing part of a postal address. Each composition fetches the
 * users list with an empty name search and keeps only the loaded users whose address matches the
 * typed text. It then resolves the selected ID against that filtered list. The field, status
 * messages and results are drawn inside SelectSponsor, which receives the selected sponsor or
 * null.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Error
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.PersonSearch
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.state.AppState
import com.obbevo.obbevo.state.Failed
import com.obbevo.obbevo.state.Loaded
import com.obbevo.obbevo.state.Loading
import com.obbevo.obbevo.state.Search
import com.obbevo.obbevo.state.User

/**
 * Lists the affiliates whose postal address holds every word typed, out of the first page the
 * users query returns (the query searches names only, so addresses are matched here).
 */
@Composable
fun SponsorByAddress() {
    Navigation.setTitle("Sponsor’s Address")
    var address by state { "" }
    var selectedSponsorID by state<User.ID?> { null }
    // The filter does not depend on the typed address, so typing changes only the local filtering
    // below, not the request.
    val future = AppState.users.fetch(User.Filter(Search(""), true))
    val search = Search(address)
    // Users with no address never match. While the fetch is not yet loaded, sponsors is null.
    val sponsors = (future as? Loaded)?.value?.filter { sponsor ->
        sponsor.address?.run { search.matches(address1, address2, city, state, postalCode, country) } ?: false
    }
    // A selected sponsor that stops matching the current text resolves to null, but
    // selectedSponsorID keeps its value and the selection returns if the text matches again.
    val selectedSponsor = sponsors?.find { it.id == selectedSponsorID }

    SelectSponsor(selectedSponsor) {
        Field(
            "Postal Address",
            FieldIcon(Icons.Outlined.Home),
            address,
            { address = it },
            state = Unvalidated("Street, city or postal code of your sponsor.")
        )

        // An empty field shows only the prompt, whatever state the fetch is in.
        if (address.isEmpty()) {
            Status(Icons.Outlined.PersonSearch, "Type in your sponsor’s postal address above")
        } else when (future) {
            is Loading -> Status(Icons.Outlined.PersonSearch, "Searching for sponsors...")

            is Loaded -> {
                if (sponsors.isNullOrEmpty()) {
                    Status(Icons.Outlined.SearchOff, "No sponsor was found at $address")
                } else {
                    LazyColumn(
                        contentPadding = PaddingValues(4.dp),
                        modifier = Modifier.padding(vertical = 16.dp),
                    ) {
                        itemsIndexed(sponsors) { _, sponsor ->
                            UserRow(sponsor, sponsor.id == selectedSponsorID) {
                                // Tapping the selected row clears the selection, and tapping any
                                // other row moves the selection to it.
                                selectedSponsorID = if (selectedSponsorID == sponsor.id) null else sponsor.id
                            }
                            Spacer(4.dp)
                        }
                    }
                }
            }

            is Failed -> Status(Icons.Outlined.Error, future.throwable.localizedMessage ?: "Something went wrong while searching")
        }
    }
}
