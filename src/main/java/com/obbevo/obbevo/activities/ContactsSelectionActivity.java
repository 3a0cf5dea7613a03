package com.obbevo.obbevo.activities;

import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.contacts.Contact;

import java.util.List;

import retrofit.Callback;

/**
 * Picks the contacts of an order. Returns their ids as "selectedItems".
 */
public class ContactsSelectionActivity extends SelectionActivity<Contact> {

    @Override
    void loadItems(Callback<List<Contact>> callback) {
        WebServices.contacts.listContacts(callback);
    }

    @Override
    int resultCode() {
        return OrderActivity.SELECT_CONTACTS_RESULT;
    }
}
