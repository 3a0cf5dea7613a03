package com.obbevo.obbevo.activities;

import com.obbevo.obbevo.activities.parent.BaseContactActivity;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.utilities.Errors;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows one contact from the server, with an edit action. The screen is recreated on return, so
 * edits show up.
 */
public class ContactActivity extends BaseContactActivity {

    // Extras
    Long contactId;

    private Callback<Contact> callback = new Callback<Contact>() {
        @Override
        public void success(Contact contact, Response response) {
            loadContact(contact);
        }

        @Override
        public void failure(RetrofitError error) {
            Errors.handleRetrofitError(ContactActivity.this, error);
        }
    };

    @Override
    public void afterViews() {
        WebServices.contacts.getContact(contactId, callback);
    }

    public void editActionSelected() {
        EditContactActivity_.intent(this).contactId(contactId).start();
    }
}
