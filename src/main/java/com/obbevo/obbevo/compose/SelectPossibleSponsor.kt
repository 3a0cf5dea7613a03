/*
 * Shows a screen where the user picks one sponsor from the given list. The choice is kept as an ID
 * in local state and matched back to a User on each run of the function. The matched user, or
 * null, goes to SelectSponsor, whose content holds the explanation text and the scrolling list of
 * rows.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.state.User
import com.obbevo.obbevo.state.usersList

@Composable
fun SelectPossibleSponsor(possibleSponsors: List<User>) {
    Navigation.setTitle("Select a Sponsor")
    // Storing the ID rather than the User means the selection is matched against the current list
    // on every run.
    var selectedSponsorID: User.ID? by state<User.ID?> { null }
    // This yields null when nothing is chosen or when the stored ID is no longer in the list.
    val selectedSponsor = possibleSponsors.firstOrNull { it.id == selectedSponsorID }
    SelectSponsor(user = selectedSponsor) {
        Text("We believe in celebrating the people who invited you. Choose the person from the list below who so we can congratulate them!")

        LazyColumn(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxSize(),
            contentPadding = PaddingValues(all = 4.dp)
        ) {
            // Only the user is needed here, so the index is ignored.
            itemsIndexed(possibleSponsors) { _, user ->
                val isSelected = user.id == selectedSponsorID
                // Tapping the selected sponsor again clears the selection
                UserRow(user, isSelected) {
                    // With B selected, tapping A switches the selection straight to A and never
                    // clears it first.
                    selectedSponsorID = if (user.id == selectedSponsorID) null else user.id
                }
                Spacer(4.dp)
            }
        }
    }
}

@Preview
@Composable
fun SelectPossibleSponsorPreview() {
    // The preview fills the screen with the sample usersList.
    SelectPossibleSponsor(usersList)
}
