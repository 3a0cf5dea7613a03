/*
 * Renders a sponsor search screen: every recomposition builds a user filter from the typed term,
 * passes it to AppState.users.fetch, and chooses what to show from the term and from whether the
 * result is Loading, Loaded or Failed. The selection is held only as a user ID, and the matching
 * user is looked up again in each result list before it is passed to SelectSponsor. Status draws
 * the shared icon-and-message layout for the prompt, searching, empty and error cases.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Error
import androidx.compose.material.icons.outlined.PersonSearch
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.state.AppState
import com.obbevo.obbevo.state.Failed
import com.obbevo.obbevo.state.Loaded
import com.obbevo.obbevo.state.Loading
import com.obbevo.obbevo.state.Search
import com.obbevo.obbevo.state.User
import com.obbevo.obbevo.state.value

@Composable
fun FindSponsor() {
    Navigation.setTitle("Find a Sponsor")
    var searchTerm by state { "" }
    var selectedSponsorID by state<User.ID?> { null }
    // The fetch runs on every pass, even when the term is empty, although an empty term never
    // shows its result.
    val future = AppState.users.fetch(User.Filter(Search(searchTerm), true))
    val sponsors = future.value
    // This is null while results are pending or when the stored ID is absent from the current
    // list, so after a new search the ID can survive while no user is selected.
    val selectedSponsor = sponsors?.find { it.id == selectedSponsorID }

    SelectSponsor(selectedSponsor) {
        SearchField(
            onTextChange = { searchTerm = it },
        )

        Spacer(16.dp)

        // An empty term shows the prompt whatever state the fetch is in.
        if (searchTerm.isEmpty()) {
            Status(Icons.Outlined.PersonSearch, "Type in the field above to search for someone specific")
        } else when (future) {
            is Loading -> Status(Icons.Outlined.PersonSearch, "Searching for sponsors...")

            is Loaded -> {
                if (future.value.isEmpty()) {
                    Status(Icons.Outlined.SearchOff, "No user was found with the name $searchTerm")
                } else {
                    LazyColumn(
                        contentPadding = PaddingValues(4.dp),
                        modifier = Modifier.padding(vertical = 16.dp),
                    ) {
                        itemsIndexed(future.value) { _, sponsor ->
                            UserRow(sponsor, sponsor.id == selectedSponsorID) {
                                // Tapping the selected row clears the selection; tapping any other
                                // row replaces it.
                                selectedSponsorID = if (selectedSponsorID == sponsor.id) null else sponsor.id
                            }
                            Spacer(4.dp)
                        }
                    }
                }
            }

            is Failed -> {
                // Falls back to the generic text when the throwable has no localized message.
                Status(Icons.Outlined.Error, future.throwable.localizedMessage ?: "Something went wrong while searching")
            }
        }
    }
}

/**
 * Stacks the icon above centred text, with a 32dp gap above the icon and 16dp between icon and
 * text.
 */
@Composable
fun Status(icon: ImageVector, text: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(32.dp)
        Icon(icon, null)
        Spacer(16.dp)
        Text(text = text, textAlign = TextAlign.Center)
    }
}

@Preview
@Composable
fun FindSponsorPreview() {
    FindSponsor()
}
