/*
 * Shows the contacts from Contact.objects.all() by switching on the request state: a loaded list
 * becomes a scrolling column of name buttons, loading shows a progress ring and a failure shows
 * its message in the error color. A separate routine round-trips 100,000 generated contacts
 * through an app-private JSON file with Moshi, and prefetch logs only when it leaves composition.
 */
package com.obbevo.obbevo.compose

import android.content.Context.MODE_PRIVATE
import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obbevo.obbevo.Application
import com.obbevo.obbevo.activities.Navigation
import com.obbevo.obbevo.state.Failed
import com.obbevo.obbevo.state.Loaded
import com.obbevo.obbevo.state.Loading
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.util.UUID
import okio.Source
import okio.buffer
import okio.sink
import okio.source

val <Item> Loaded<List<Item>>.items: List<Item>
    get() = this.value

fun testMoshi(directory: File) {
    // Moshi tries adapters in the order added, so UUIDAdapter handles UUID fields before the
    // reflective Kotlin factory sees them.
    val moshi: Moshi = Moshi.Builder()
        .add(UUIDAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()
    // The runtime erases List<Contact>, so the element type is passed explicitly to build the
    // adapter.
    val contactsListType = Types.newParameterizedType(List::class.java, Contact::class.java)
    val jsonAdapter: JsonAdapter<List<Contact>> = moshi.adapter(contactsListType)
    try {
        val output = Application.context.openFileOutput("moshi.json", MODE_PRIVATE).sink().buffer()
        val contacts: List<Contact> = generateSequence {
            Contact(
                id = Contact.ID(UUID.randomUUID()),
                firstName = "Sample",
                lastName = "Person"
            )
        }.take(100_000).toList()

        // Closing writes the buffered bytes to the file before it is reopened for reading.
        output.use { jsonAdapter.toJson(it, contacts) }

        val source: Source = Application.context.openFileInput("moshi.json").source()
        // use closes the file once parsing ends, even if fromJson throws.
        val list = source.buffer().use { jsonAdapter.fromJson(it) }
        print(list)
    } catch (e: Throwable) {
        print(e)
    }
}

@Composable
fun ContactsList() {

    Navigation.setTitle("Contacts")
    val request = Contact.objects.all()


    // With no else branch, using when as an expression makes the compiler reject any uncovered
    // state case.
    @Suppress("UNUSED_VARIABLE")
    val exhaustive = when (request) {
        is Loaded -> {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                val items = request.items
                itemsIndexed(items) { _, item ->
                    TextButton(
                        onClick = { },
                        modifier = Modifier
                            .padding(8.dp)
                            .fillMaxWidth()
                    ) {
                        Text("${item.firstName} ${item.lastName}")
                    }
                }
            }
        }

        is Loading -> {
            // progress is the fraction shown, from 0 to 1.
            CircularProgressIndicator(progress = request.progress)
        }

        is Failed -> {
            // localizedMessage can be null, and then the fixed fallback text appears.
            Text(request.throwable.localizedMessage ?: "Something went wrong", color = MaterialTheme.colors.error)
        }
    }
}

@Composable
fun <T> prefetch(vararg resource: T) {
    // Keyed on Unit, the effect is set up once on entry, and its onDispose runs only when prefetch
    // leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            Log.d("Prefetch - Decrement", resource.toString())
        }
    }
}
