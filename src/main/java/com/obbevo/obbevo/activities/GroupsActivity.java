/*
 * Shows one of two lists from the contacts web service, chosen by groupId: with none, the groups;
 * with one, that group's contacts. afterViews calls loadList, and its callbacks hide the progress
 * bar and install a fresh AlphabetAdapter. Taps and deletes in that adapter go to groupListener or
 * contactListener. Creating, deleting and removing each show progressDialog first and report to
 * changeCallback, which dismisses the dialog and runs loadList again. Selecting a group opens this
 * same screen with that group's id.
 */
package com.obbevo.obbevo.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obbevo.obbevo.activities.parent.RecyclerActivity;
import com.obbevo.obbevo.adapters.AlphabetAdapter;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.models.contacts.Group;
import com.obbevo.obbevo.utilities.Contacts;
import com.obbevo.obbevo.utilities.Errors;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Without a groupId, lists the groups: add one, delete one (long press), open one. With a groupId,
 * lists that group's contacts: add contacts, remove one. The list reloads whenever the screen
 * comes back.
 */
public class GroupsActivity extends RecyclerActivity {

    // Extras
    Long groupId;

    /**
     * Groups are shown in the order the service returns them; only the contact list is sorted
     * before display.
     */
    private Callback<List<Group>> groupsCallback = new Callback<List<Group>>() {
        @Override
        public void success(List<Group> groups, Response response) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setAdapter(new AlphabetAdapter<>(groups, groupListener));
        }

        @Override
        public void failure(RetrofitError error) {
            Errors.handleRetrofitError(GroupsActivity.this, error);
        }
    };

    private Callback<List<Contact>> contactsCallback = new Callback<List<Contact>>() {
        @Override
        public void success(List<Contact> contacts, Response response) {
            // The list is sorted before it reaches the adapter, so rows appear in the order
            // Contacts defines.
            Contacts.sortContacts(contacts);
            progressBar.setVisibility(View.GONE);
            recyclerView.setAdapter(new AlphabetAdapter<>(contacts, contactListener, true));
        }

        @Override
        public void failure(RetrofitError error) {
            Errors.handleRetrofitError(GroupsActivity.this, error);
        }
    };

    private AlphabetAdapter.SelectionListener<Group> groupListener = new AlphabetAdapter.SelectionListener<Group>() {
        @Override
        public void onItemSelected(Group group) {
            // Opens another instance of this screen in contact mode for the chosen group, placed
            // on top of the current group list.
            GroupsActivity_.intent(GroupsActivity.this).groupId(group.id).start();
        }

        @Override
        public void onItemDeleted(Group group) {
            // progressDialog has to be assigned before the request starts, because changeCallback
            // dismisses whatever dialog that field holds when the answer arrives.
            progressDialog = ProgressDialog.show(GroupsActivity.this, "Network Activity", "Deleting group...");
            WebServices.contacts.deleteGroup(group.id, changeCallback);
        }
    };

    private AlphabetAdapter.SelectionListener<Contact> contactListener = new AlphabetAdapter.SelectionListener<Contact>() {
        @Override
        public void onItemSelected(Contact contact) {
            ContactActivity_.intent(GroupsActivity.this).contactId(contact.id).start();
        }

        @Override
        public void onItemDeleted(Contact contact) {
            progressDialog = ProgressDialog.show(GroupsActivity.this, "Network Activity", "Removing contact from group...");
            // groupId is non-null here: this listener is attached only by contactsCallback, which
            // runs only after loadList took the groupId branch.
            WebServices.contacts.removeContactFromGroup(contact.id, groupId, changeCallback);
        }
    };

    /**
     * After a create, delete or removal the list is loaded again.
     */
    private Callback<Object> changeCallback = new Callback<Object>() {
        @Override
        public void success(Object object, Response response) {
            // The dialog is dismissed on both success and failure, so it closes whatever the
            // outcome; on success loadList then reloads the list for the current mode.
            progressDialog.dismiss();
            loadList();
        }

        @Override
        public void failure(RetrofitError error) {
            progressDialog.dismiss();
            Errors.handleRetrofitError(GroupsActivity.this, error);
        }
    };

    @Override
    public void afterViews() {
        // The layout manager is set before the first load, so the adapter installed by either
        // callback has one to lay out its rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadList();
    }

    private void loadList() {
        // groupId null means the group list; any value means that group's contacts, e.g. groupId 7
        // lists the contacts of group 7.
        if (groupId == null) {
            WebServices.contacts.listGroups(groupsCallback);
        } else {
            WebServices.contacts.listGroupContacts(groupId, contactsCallback);
        }
    }

    @Override
    public boolean shouldRecreate() {
        return true;
    }

    /**
     * A new group by name, or more contacts for this group.
     */
    public void addActionSelected() {
        if (groupId == null) {
            // Final so that the Create listener can read the typed name when the button is
            // pressed, not when the dialog is built.
            final EditText nameField = new EditText(this);
            nameField.setHint("Group name");
            new AlertDialog.Builder(this)
                    .setTitle("New Group")
                    .setView(nameField)
                    .setNegativeButton("Cancel", null)
                    .setPositiveButton("Create", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            progressDialog = ProgressDialog.show(GroupsActivity.this, "Network Activity", "Creating group...");
                            WebServices.contacts.createGroup(new Group(nameField.getText().toString()), createCallback);
                        }
                    })
                    .show();
        } else {
            // The picker receives this group's id, so the contacts picked there are meant for this
            // group.
            SelectContactsActivity_.intent(this).groupId(groupId).start();
        }
    }

    /**
     * createGroup answers with a Group, so this typed callback forwards to changeCallback, which
     * accepts any Object; a create then dismisses the dialog and reloads just like a delete or a
     * removal.
     */
    private Callback<Group> createCallback = new Callback<Group>() {
        @Override
        public void success(Group group, Response response) {
            changeCallback.success(group, response);
        }

        @Override
        public void failure(RetrofitError error) {
            changeCallback.failure(error);
        }
    };
}
