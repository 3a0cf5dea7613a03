/*
 * Hosts a platform SearchView inside Compose. The view's listener writes each query into a local
 * state, and that state goes to observeAfterDebounce with 250L, whose callback passes the term on
 * to onTextChange. A submit also calls onTextSubmit at once.
 */
package com.obbevo.obbevo.compose

import android.widget.SearchView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun SearchField(
    hint: String = "Search...",
    iconifiedByDefault: Boolean = false,
    onTextChange: (term: String) -> Unit,
    onTextSubmit: (term: String) -> Unit = { _ -> },
) {
    var searchTerm by state<String?> { "" }

    observeAfterDebounce(searchTerm, 250L) {
        // A null query reaches callers as an empty string.
        onTextChange(it ?: "")
    }

    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context -> SearchView(context) },
        update = { searchView ->

            searchView.setQueryHint(hint)
            searchView.setIconifiedByDefault(iconifiedByDefault)

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Writing the submitted query into the state also routes it through the
                    // observeAfterDebounce path.
                    searchTerm = query
                    onTextSubmit(query ?: "")
                    // Returning false leaves the SearchView to run its default submit action.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    searchTerm = newText
                    return false
                }
            })
        },
    )
}
