/*
 * Checks three rules of the contact list under Robolectric: sorting by last name without regard to
 * case, searching first and last names, and how a reused row shows and toggles the selection of
 * whichever contact it is bound to. The shared list starts unsorted and has a lowercase "van"
 * surname. The bind helper creates a row holder only when none is passed in, so one holder can be
 * bound to several positions, as a scrolling list would do.
 */
package com.obbevo.obbevo.contacts;

import android.view.View;
import android.widget.FrameLayout;

import com.obbevo.obbevo.adapters.AlphabetAdapter;
import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.utilities.Contacts;
import com.obbevo.obbevo.views.ContactViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ContactListRulesTest {
    private static Contact contact(String first, String last) {
        Contact contact = new Contact();
        contact.firstName = first;
        contact.lastName = last;
        return contact;
    }

    private static List<String> lastNames(List<Contact> contacts) {
        List<String> names = new ArrayList<>();
        for (Contact contact : contacts) names.add(contact.lastName);
        return names;
    }

    /**
     * A mutable copy is needed because sortContacts reorders the list it is given. The field is
     * built again for each test instance, so one test's sort does not change another test's order.
     */
    private final List<Contact> contacts = new ArrayList<>(List.of(contact("Zoe", "Zimmer"), contact("Ann", "van Dyke"),
            contact("Bob", "Baker"), contact("Vic", "Vance")));

    @Test
    public void contactsSortByLastNameIgnoringCaseSoEachLetterHasOneHeader() {
        Contacts.sortContacts(contacts);
        // "van Dyke" falls between Baker and Vance only because case is ignored. A case-sensitive
        // order would put the lowercase name after Zimmer.
        assertEquals(List.of("Baker", "van Dyke", "Vance", "Zimmer"), lastNames(contacts));

        AlphabetAdapter<Contact> adapter = new AlphabetAdapter<>(contacts, (AlphabetAdapter.SelectionListener<Contact>) null);
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            ContactViewHolder<?> row = bind(adapter, null, i);
            // Only rows with a visible header are counted, so the expected B, V, Z shows that van
            // Dyke and Vance share one V header.
            if (row.sectionHeaderTextView.getVisibility() == View.VISIBLE) headers.add(row.sectionHeaderTextView.getText().toString());
        }
        assertEquals(List.of("B", "V", "Z"), headers);
    }

    @Test
    public void searchMatchesFirstAndLastNameIgnoringCaseAndKeepsTheOrder() {
        // "VAN" matches the lowercase surname and Vance. The results keep the unsorted field order
        // (Zimmer, van Dyke, Baker, Vance), because this test never sorts.
        assertEquals(List.of("van Dyke", "Vance"), lastNames(Contacts.filteredContacts(contacts, "VAN")));
        // A two-word query matches Ann as the first name together with van as the last name. The
        // size check then shows that filtering left the source list at four contacts.
        assertEquals(List.of("van Dyke"), lastNames(Contacts.filteredContacts(contacts, "ann van")));
        assertEquals(4, contacts.size());
    }

    @Test
    public void aReusedRowKeepsTheSelectionOfTheRowsItShowed() {
        List<Contact> selected = new ArrayList<>();
        AlphabetAdapter<Contact> adapter = new AlphabetAdapter<>(contacts, selected);
        ContactViewHolder<?> row = bind(adapter, null, 0);
        row.checkBox.performClick();
        assertEquals(List.of("Zimmer"), lastNames(selected));

        // The same holder, rebound to position 1, must show van Dyke's unchecked state and not the
        // ticked box left over from Zimmer.
        bind(adapter, row, 1);
        assertEquals(false, row.checkBox.isChecked());
        row.checkBox.performClick();
        bind(adapter, row, 0);
        assertEquals(true, row.checkBox.isChecked());
        // Selections are appended in click order, and the next click on Zimmer's row removes only
        // Zimmer.
        assertEquals(List.of("Zimmer", "van Dyke"), lastNames(selected));
        row.checkBox.performClick();
        assertEquals(List.of("van Dyke"), lastNames(selected));
    }

    private static ContactViewHolder<?> bind(AlphabetAdapter<Contact> adapter, ContactViewHolder<?> row, int position) {
        // A holder is created only for the first bind. Later calls pass the same holder back in,
        // so its views are reused.
        if (row == null) row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, position);
        return row;
    }
}
