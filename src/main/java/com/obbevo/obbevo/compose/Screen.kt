/*
 * Shows a numbered demo screen that sets the navigation title, offers Back and Push/Present
 * buttons, and edits a counter. Each next screen gets the same MutableState, so the counter value
 * is shared along the whole chain of screens.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.activities.NavigationID

val rootNavigationID = NavigationID()

@Composable
fun Screen(number: Int, state: MutableState<Int>) {
    Navigation.setTitle("Screen $number")
    Column {
        Row {
            // Keying remember on number keeps the same onClick lambda across recompositions. Back
            // targets the ID one below this screen's number, e.g. screen 3 goes back to
            // NavigationID(2).
            val backClick = remember(number) {
                {
                    Navigation.back(NavigationID(number - 1))
                }
            }
            Button(onClick = backClick) {
                Text("Back")
            }
            val pushOrPresentClick = remember(number, state) {
                {
                    // Parity picks the transition, so screen 2 pushes screen 3 and screen 3
                    // presents screen 4.
                    if (number % 2 == 0) {
                        Navigation.push(NavigationID(number + 1)) { Screen(number + 1, state) }
                    } else {
                        Navigation.present(NavigationID(number + 1)) { Screen(number + 1, state) }
                    }
                }
            }
            Button(onClick = pushOrPresentClick) {
                Text("Push/Present")
            }
        }
        Spacer(16.dp)
        Row {
            Text(state.value.toString())
            // Writing state.value recomposes readers such as the Text above.
            val decrementClick = remember(state) {
                {
                    state.value -= 1
                }
            }
            Button(onClick = decrementClick) {
                Text("Decrement")
            }
            val incrementClick = remember(state) {
                {
                    state.value += 1
                }
            }
            Button(onClick = incrementClick) {
                Text("Increment")
            }
        }
    }
}
