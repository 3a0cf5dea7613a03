/*
 * Shows a searchable list of phone-number countries and reports the chosen country's ISO code to
 * the caller. On each recomposition it reads the country fetch result and branches on it. While
 * loading it shows a progress indicator, on failure an error text, and once loaded a search field
 * above a filtered lazy list. Typing stores the term in remembered state, which recomposes and
 * rebuilds the Search used to filter. Tapping a row navigates back and then passes that country's
 * ISO code to the callback.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.obbevo.obbevo.activities.NavigationRoot
import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.state.AppState
import com.obbevo.obbevo.state.Failed
import com.obbevo.obbevo.state.Loaded
import com.obbevo.obbevo.state.Loading
import com.obbevo.obbevo.state.PhoneNumberCountry
import com.obbevo.obbevo.state.Search

@Composable
fun PhoneNumberCountryPicker(
    onSelectCountryIsoCode: (isoCode: String) -> Unit
) {
    // This runs on every composition of the picker, not only the first.
    Navigation.setTitle("Countries")

    // The term is remembered across recompositions and starts empty. Assigning it from the search
    // field below triggers a recomposition that rebuilds search from the new value.
    var searchTerm by state { "" }
    val search = Search(searchTerm)
    // The fetch result is read on each recomposition, and the when below switches on its Loaded,
    // Loading or Failed case to decide what the centred Box shows.
    val future = AppState.phoneNumberCountries.fetch()

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        when (future) {
            is Loaded -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SearchField(
                        "Search for your country...",
                        onTextChange = { searchTerm = it }
                    )

                    LazyColumn {
                        // The loaded list is filtered again on every recomposition. Clicking a row
                        // calls Navigation.back() before handing its ISO code to
                        // onSelectCountryIsoCode.
                        itemsIndexed(
                            future.value.filter {
                                // Each country is offered to the search by ISO code, name and
                                // calling code as text, so a term may match any of the three.
                                search.matches(it.isoCode, it.name, it.callingCode.toString())
                            }
                        ) { _, country ->
                            TextButton(onClick = {
                                Navigation.back()
                                onSelectCountryIsoCode(country.isoCode)
                            }, modifier = Modifier.fillMaxWidth()) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    CountryFlag(country.isoCode)
                                    Spacer(8.dp)
                                    // With padEnd, "+1" becomes "+1   " and "+44" becomes "+44  ".
                                    // In the monospace font the names then line up for codes of up
                                    // to five characters, and longer codes are not truncated.
                                    Text(
                                        "+${country.callingCode}".padEnd(5, ' '),
                                        fontFamily = FontFamily.Monospace,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Spacer(4.dp)
                                    Text(country.name)
                                }
                            }
                        }
                    }
                }
            }
            is Loading -> CircularProgressIndicator(progress = future.progress)
            is Failed -> Text(
                future.throwable.localizedMessage ?: "Something went wrong",
                color = MaterialTheme.colors.error
            )
        }
    }
}

/**
 * Renders the picker inside NavigationRoot with a callback that ignores the selected code.
 */
@Preview
@Composable
private fun PhoneNumberCountryPickerPreview() {
    NavigationRoot {
        PhoneNumberCountryPicker(onSelectCountryIsoCode = {})
    }
}
