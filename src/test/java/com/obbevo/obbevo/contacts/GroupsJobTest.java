/*
 * Runs group management end to end against the backend test helper. It creates a group through the
 * add dialog, adds members through the select-contacts screen, removes one, then deletes the
 * group, checking the contact ids stored on the backend after each step. A second test adds to a
 * group id the backend does not hold, and checks that the progress dialog closes, an error dialog
 * appears, and the selection screen stays open. Rows are found by the text they show, through
 * Screen, and each asynchronous step is awaited with Backend.waitFor instead of a fixed delay.
 */
package com.obbevo.obbevo.contacts;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.GroupsActivity_;
import com.obbevo.obbevo.activities.SelectContactsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

// A tall screen, so the contact list shows the seed contacts whatever other tests added.
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class GroupsJobTest {
    @Test
    public void createsAGroupAddsTwoContactsRemovesOneAndDeletesIt() {
        Backend.login();
        GroupsActivity_ groups = Robolectric.buildActivity(GroupsActivity_.class).setup().get();
        RecyclerView groupList = groups.findViewById(R.id.recyclerView);
        // Waiting for a seed group makes sure the list has loaded before the add menu is used.
        Backend.waitFor(() -> Screen.row(groupList, "Family") != null);
        shadowOf(groups).clickMenuItem(R.id.action_add);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Group", shadowOf(dialog).getTitle());
        Screen.all(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("Book Club");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> Screen.row(groupList, "Book Club") != null);

        Screen.row(groupList, "Book Club").performClick();
        Intent open = shadowOf(groups).getNextStartedActivity();
        // The group id travels in the started intent. It is kept here so the backend can be
        // queried directly later.
        Long groupId = (Long) open.getSerializableExtra("groupId");
        // Launching the same activity with that intent opens the chosen group's member list
        // instead of the list of groups.
        GroupsActivity_ group = Robolectric.buildActivity(GroupsActivity_.class, open).setup().get();
        shadowOf(group).clickMenuItem(R.id.action_add);
        SelectContactsActivity_ select = Robolectric.buildActivity(SelectContactsActivity_.class, shadowOf(group).getNextStartedActivity()).setup().get();
        RecyclerView contactList = select.findViewById(R.id.recyclerView);
        // Waiting for Chen makes sure the rows for both clicks below are on screen.
        Backend.waitFor(() -> Screen.row(contactList, "Chen") != null);
        ((CheckBox) Screen.row(contactList, "Baker").findViewById(R.id.contact_row_checkbox)).performClick();
        ((CheckBox) Screen.row(contactList, "Chen").findViewById(R.id.contact_row_checkbox)).performClick();
        // Pressing Up sends the selection. The member check waits for isFinishing because the
        // screen finishes only on success, as the failure test below shows.
        shadowOf(select).clickMenuItem(android.R.id.home);
        Backend.waitFor(select::isFinishing);
        // Expects the two picked contacts' seed ids, in this order.
        assertEquals(List.of(1L, 2L), members(groupId));

        // The group's screen again, as it comes back: remove one contact with its Remove button.
        GroupsActivity_ back = Robolectric.buildActivity(GroupsActivity_.class, open).setup().get();
        RecyclerView memberList = back.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> Screen.row(memberList, "Chen") != null);
        Screen.row(memberList, "Baker").findViewById(R.id.contact_row_remove_button).performClick();
        // Waiting for the row to vanish lets the backend check below see the removal.
        Backend.waitFor(() -> Screen.row(memberList, "Baker") == null);
        assertEquals(List.of(2L), members(groupId));

        // Delete the group from the list's context menu.
        Screen.row(groupList, "Book Club").performLongClick();
        // Item 0 of the long-press menu deletes the group. After that, members finds no such group
        // and returns null.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Backend.waitFor(() -> Screen.row(groupList, "Book Club") == null);
        assertNull(members(groupId));
    }

    @Test
    public void aFailedAdditionClosesItsProgressAndKeepsTheList() {
        Backend.login();
        SelectContactsActivity_ select = Robolectric.buildActivity(SelectContactsActivity_.class,
                SelectContactsActivity_.intent(RuntimeEnvironment.getApplication()).groupId(999_999L).get()).setup().get();
        RecyclerView contactList = select.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> Screen.row(contactList, "Baker") != null);
        ((CheckBox) Screen.row(contactList, "Baker").findViewById(R.id.contact_row_checkbox)).performClick();
        shadowOf(select).clickMenuItem(android.R.id.home);

        // Waiting on the progress dialog, not on the error, checks that the failure path closes
        // its progress.
        Backend.waitFor(() -> !select.progressDialog.isShowing());
        assertEquals("Resource is unavailable.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The screen is not finished, so the contact list and selection stay on screen.
        assertFalse(select.isFinishing());
    }

    /** The group's contact ids as the backend holds them, or null when it has no such group. */
    private static List<Long> members(Long groupId) {
        try {
            for (JsonElement group : JsonParser.parseString(Backend.get("/v1/contacts/groups")).getAsJsonArray()) {
                // The Long parameter is unboxed for this comparison, so a null groupId would throw
                // here.
                if (group.getAsJsonObject().get("id").getAsLong() == groupId) {
                    List<Long> ids = new ArrayList<>();
                    group.getAsJsonObject().getAsJsonArray("contact_ids").forEach(id -> ids.add(id.getAsLong()));
                    return ids;
                }
            }
            return null;
        } catch (IOException e) {
            // Wrapped as unchecked so callers inside assertions and lambdas need no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
