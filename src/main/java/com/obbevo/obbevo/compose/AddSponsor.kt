/*
 * Asks who shared the app with the user and sends them to one of two follow-up screens. The choice
 * depends on whether they know that person's postal address. Both buttons call Navigation.push
 * with a content lambda: SponsorByAddress for a known address, FindSponsor otherwise. The title is
 * set through Navigation when this screen composes.
 */
package com.obbevo.obbevo.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.obbevo.obbevo.activities.Navigation

@Composable
fun AddSponsor() {
    // Because it sits in the composable body, this call repeats on each recomposition.
    Navigation.setTitle("Add Sponsor")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Who shared ObbeVo with you? We’d love to celebrate them!")
        Spacer()
        // SponsorByAddress is not composed here. Only the lambda that builds it is passed to
        // Navigation.push, and only when the button is tapped.
        Button(onClick = { Navigation.push(
            content = { SponsorByAddress() }
        ) }) {
            Text("I know my sponsor’s postal address.")
        }
        Spacer(16.dp)
        // As a text-only button, the unknown-address path appears secondary to the filled button
        // above. It pushes FindSponsor the same way.
        TextButton(onClick = { Navigation.push(
            content = { FindSponsor() }
        ) }) {
            Text("I don’t know my sponsor’s postal address.")
        }
    }
}

/**
 * Unlike the private preview in AccountCreated, this one is public, so code elsewhere can call it.
 */
@Preview(showBackground = true)
@Composable
fun AddSponsorPreview() {
    AddSponsor()
}
