/*
 * Lists the user's contacts, lets them be filtered by search and selected, and on the up button
 * adds the chosen ones to a group. afterViews requests the contact list; its callback sorts and
 * stores it and installs an adapter. Every adapter built here shares the single selectedContacts
 * list, so choices made while filtering survive later filter changes. upButtonSelected sends the
 * selected IDs to updateGroup when a group ID was supplied, otherwise it just goes back.
 */
package com.obbevo.obbevo.activities;

import android.app.ProgressDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obbevo.obbevo.activities.parent.RecyclerActivity;
import com.obbevo.obbevo.adapters.AlphabetAdapter;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.models.contacts.Group;
import com.obbevo.obbevo.utilities.Contacts;
import com.obbevo.obbevo.utilities.Errors;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SelectContactsActivity extends RecyclerActivity {

    Long groupId;

    /**
     * Full sorted list from the server; search filtering always starts from this, not from the
     * list currently shown.
     */
    private List<Contact> contacts = new ArrayList<>();
    private List<Contact> selectedContacts = new ArrayList<>();
    MenuItem searchItem;

    private Callback<List<Contact>> callback = new Callback<List<Contact>>() {
        @Override
        public void success(List<Contact> contacts, Response response) {
            // The list is sorted before it is stored, so later filters work on sorted input.
            Contacts.sortContacts(contacts);
            SelectContactsActivity.this.contacts = contacts;
            progressBar.setVisibility(View.GONE);
            recyclerView.setAdapter(new AlphabetAdapter<>(contacts, selectedContacts));
        }

        @Override
        public void failure(RetrofitError error) {
            // On failure the progress bar stays visible and no adapter is installed.
            Errors.handleRetrofitError(SelectContactsActivity.this, error);
        }
    };

    private Callback<Group> updateCallback = new Callback<Group>() {
        @Override
        public void success(Group group, Response response) {
            progressDialog.dismiss();
            // Leaves the screen only once the group update has succeeded; a failure keeps the user
            // here with their selection.
            onBackPressed();
        }

        @Override
        public void failure(RetrofitError error) {
            progressDialog.dismiss();
            Errors.handleRetrofitError(SelectContactsActivity.this, error);
        }
    };

    @Override
    public void afterViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        WebServices.contacts.listContacts(callback);
    }

    @Override
    public void afterMenu() {
        // searchItem must already be set by onCreateOptionsMenu, or this dereference fails.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each keystroke replaces the adapter with one over the filtered subset; returning false
        // leaves the SearchView's default handling in place.
        recyclerView.setAdapter(new AlphabetAdapter<>(Contacts.filteredContacts(contacts, newText), selectedContacts));
        return false;
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }

    @Override
    public void upButtonSelected() {
        // Both conditions must hold: with no groupId extra, or nothing selected, the screen closes
        // without any request.
        if (selectedContacts.size() > 0 && groupId != null) {
            progressDialog = ProgressDialog.show(this, "Network Activity", "Adding contacts to group...");
            WebServices.contacts.updateGroup(groupId, new Group(selectedContactIds()), updateCallback);
        } else {
            onBackPressed();
        }
    }

    /**
     * Keeps selection order; for selected contacts with ids 4 and 9 the request carries [4, 9].
     */
    private List<Long> selectedContactIds() {
        List<Long> ids = new ArrayList<>();
        for (Contact contact : selectedContacts) {
            ids.add(contact.id);
        }
        return ids;
    }
}
