/*
 * Shows the user's contacts from the web service in an alphabetical list and lets the user search,
 * open, delete, add or import a contact. Every load goes through callback, which sorts the result,
 * stores it in contacts and swaps in a new adapter. A load runs when the views are ready, on
 * recreate, and after a successful delete. Search builds adapters from the stored list and never
 * reassigns it. Adding opens a dialog that either starts the contact editor or, after an import
 * notice, opens the device contact picker, whose result returns through contactPicked.
 */
package com.obbevo.obbevo.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obbevo.obbevo.activities.ContactActivity_;
import com.obbevo.obbevo.activities.EditContactActivity_;
import com.obbevo.obbevo.activities.GroupsActivity_;
import com.obbevo.obbevo.adapters.AlphabetAdapter;
import com.obbevo.obbevo.fragments.parent.RecyclerFragment;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.utilities.Contacts;
import com.obbevo.obbevo.utilities.Errors;
import com.obbevo.obbevo.utilities.Permissions;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ContactsFragment extends RecyclerFragment implements SearchView.OnQueryTextListener, AlphabetAdapter.SelectionListener<Contact> {

    /**
     * Request code for the device contact picker; the subclass's onActivityResult hands only
     * results carrying this code to contactPicked.
     */
    static final int CONTACT_PICKER_RESULT = 600;

    /**
     * Holds the last sorted server list. It starts empty, so the first adapter shows nothing until
     * the load finishes, and every search filter starts from this full list.
     */
    private List<Contact> contacts = new ArrayList<>();

    /**
     * Runs once recyclerView and progressBar are bound. It sets an adapter over the current list
     * first so the view has one at once, then starts the request whose callback replaces it.
     */
    public void afterViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new AlphabetAdapter<>(contacts, this));
        WebServices.contacts.listContacts(callback);
    }

    @Override
    public void recreate() {
        // Reloads from the server. The callback builds a new adapter, so any search filter
        // currently shown is dropped.
        WebServices.contacts.listContacts(callback);
    }

    public void addActionSelected() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Add Contact")
                .setPositiveButton("New Contact", dialogListener)
                .setNeutralButton("Import Contact", dialogListener)
                .create().show();
    }

    // Positive button creates a new contact, the neutral one imports a contact from the device.
    private DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            // Only two buttons exist, so the else branch is the neutral Import Contact button.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                EditContactActivity_.intent(getActivity()).start();
            } else {
                // The picker starts only from the function passed to the notice, so it opens only
                // if that notice invokes it.
                Permissions.showImportContactNotice(getActivity(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
                        return null;
                    }
                });
            }
        }
    };

    public void contactPicked(Intent intent) {
        if (intent != null) {
            EditContactActivity_.intent(getActivity()).databaseContactId(intent.getData().getLastPathSegment()).start();
        }
    }

    public void groupsActionSelected() {
        GroupsActivity_.intent(getActivity()).start();
    }

    /**
     * The query listener is attached only when the search item is selected, so typing filters the
     * list only after that.
     */
    public void searchActionSelected(MenuItem item) {
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(this);
    }

    /**
     * The null checks cover a response that arrives after onDestroyView cleared the views; the
     * list is still stored in that case.
     */
    Callback<List<Contact>> callback = new Callback<List<Contact>>() {
        @Override
        public void success(List<Contact> contacts, Response response) {
            // Sorting before storing means both the adapter and later search filters work on
            // alphabetical order.
            Contacts.sortContacts(contacts);
            ContactsFragment.this.contacts = contacts;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (recyclerView != null) {
                recyclerView.setAdapter(new AlphabetAdapter<>(contacts, ContactsFragment.this));
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // On failure the progress bar stays visible and the previous list is kept.
            Errors.handleRetrofitError(getBaseActivity(), error);
        }
    };

    @Override
    public void onItemSelected(Contact contact) {
        ContactActivity_.intent(getActivity())
                .contactId(contact.id)
                .start();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to SearchView; filtering already happens on every
        // text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (recyclerView != null) {
            // Each change builds a new adapter over Contacts.filteredContacts(contacts, newText).
            // Because contacts is not reassigned, clearing the text filters from the full loaded
            // list again.
            recyclerView.setAdapter(new AlphabetAdapter<>(Contacts.filteredContacts(contacts, newText), this));
        }
        return false;
    }

    @Override
    public void onItemDeleted(Contact contact) {
        // The inherited progressDialog stays up until deleteCallback dismisses it, on success or
        // on failure.
        progressDialog = ProgressDialog.show(getActivity(), "Network Activity", "Deleting contact...");
        WebServices.contacts.deleteContact(contact.id, deleteCallback);
    }

    /**
     * A successful delete reloads the whole list from the server instead of removing the row
     * locally.
     */
    private Callback<Object> deleteCallback = new Callback<Object>() {
        @Override
        public void success(Object data, Response response) {
            progressDialog.dismiss();
            recreate();
        }

        @Override
        public void failure(RetrofitError error) {
            progressDialog.dismiss();
            Errors.handleRetrofitError(getBaseActivity(), error);
        }
    };
}
