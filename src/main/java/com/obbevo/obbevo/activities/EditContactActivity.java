/*
 * Lets the user edit a contact in one of three modes chosen in afterViews: fetch an existing
 * contact from the web service by contactId, import one from the phone's contacts by
 * databaseContactId after asking for READ_CONTACTS, or start blank. loadContact fills the form and
 * builds one email row and one phone row per entry, plus one trailing empty row of each kind; the
 * listener callbacks keep that empty trailing row and queue the server ids of rows the user
 * clears. On save, the form is rebuilt into a fresh Contact. An update first sends each queued
 * delete one at a time, each callback re-entering updateContact, and then sends the update. A
 * create posts at once, and both end in updateCallback, which returns the saved id to the caller.
 */
package com.obbevo.obbevo.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.listeners.EmailViewListener;
import com.obbevo.obbevo.listeners.PhoneNumberViewListener;
import com.obbevo.obbevo.models.contacts.Address;
import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.models.contacts.Email;
import com.obbevo.obbevo.models.contacts.PhoneNumber;
import com.obbevo.obbevo.utilities.Contacts;
import com.obbevo.obbevo.utilities.Dialogs;
import com.obbevo.obbevo.utilities.Errors;
import com.obbevo.obbevo.utilities.Permissions;
import com.obbevo.obbevo.views.DateView;
import com.obbevo.obbevo.views.EmailView;
import com.obbevo.obbevo.views.PhoneNumberView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EditContactActivity extends BaseActivity implements EmailViewListener, PhoneNumberViewListener {
    /**
     * Server id from the intent extra; when non-null the contact is fetched on open and saving
     * goes through updateContact.
     */
    Long contactId;
    /**
     * Id in the phone's contacts; used only when contactId is null, and saving then creates a new
     * server contact.
     */
    String databaseContactId;

    ProgressBar progressBar;
    LinearLayout linearLayout;
    EditText firstNameField;
    EditText lastNameField;
    EditText companyNameField;
    EditText address1Field;
    EditText address2Field;
    EditText cityField;
    EditText stateField;
    EditText postalCodeField;
    Spinner countrySpinner;
    TextView emailsHeader;
    TextView phoneNumbersHeader;
    DateView birthdayView;
    DateView anniversaryView;
    /**
     * loadAddress selects spinner position i for the entry that matches at index i, so the
     * spinner's items must be in this same order.
     */
    String[] countries;

    /**
     * Set only by the first successful fetch; updateContact sends deletes and the update under its
     * id, and it stays null for new and imported contacts.
     */
    private Contact contact;
    private List<EmailView> emailViews = new ArrayList<>();
    private List<PhoneNumberView> phoneNumberViews = new ArrayList<>();
    /**
     * Server ids of email rows the user emptied; updateContact sends and removes one per pass
     * until the list is empty.
     */
    private List<Long> emailsToDelete = new ArrayList<>();
    private List<Long> phoneNumbersToDelete = new ArrayList<>();

    @Override
    public void afterViews() {
        if (contactId != null) {
            WebServices.contacts.getContact(contactId, callback);
        } else if (databaseContactId != null) {
            setTitle("Import Contact");
            loadDatabaseContact();
        } else {
            setTitle("New Contact");
            loadContact(new Contact());
        }
    }

    void loadDatabaseContact() {
        // When this returns false the contact is read at once; otherwise loading waits for
        // onRequestPermissionsResult.
        if (!Permissions.requestIfNecessary(this, this.hashCode(), Arrays.asList(android.Manifest.permission.READ_CONTACTS), Permissions.PermissionRequestCodes.EDIT_CONTACT_ACTIVITY)) {
            loadContact(Contacts.getDatabaseContact(databaseContactId));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Android delivers empty arrays when the request is interrupted, and then nothing is
        // loaded.
        if (permissions.length == 0) { return; }

        if (Permissions.hasUserAcceptedPermissions(permissions, grantResults)) {
            loadContact(Contacts.getDatabaseContact(databaseContactId));
        } else {
            // On denial the dialog cannot be dismissed by tapping outside, and both of its buttons
            // leave this screen.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Contacts Permission");
            alertDialog.setMessage("You have restricted the ObbeVo app access to your phone contacts." +
                    " To allow access, go into your phone Settings and enable the contacts access for the ObbeVo app.");
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Go to settings", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EditContactActivity.this.onBackPressed();
                    EditContactActivity.this.openApplicationDetailsSettings();
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No thanks", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EditContactActivity.this.onBackPressed();
                }
            });
            alertDialog.show();
        }
    }

    private void loadContact(Contact contact) {
        // The progress bar shows while loading, so the form appears only once data is in hand.
        progressBar.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);

        firstNameField.setText(contact.firstName);
        lastNameField.setText(contact.lastName);
        companyNameField.setText(contact.getCompany());

        loadAddress(contact.defaultAddress);
        loadEmails(contact.emails);
        loadPhoneNumbers(contact.phoneNumbers);

        birthdayView.setDate(contact.getBirthday());
        anniversaryView.setDate(contact.getAnniversary());
    }

    private void loadAddress(Address address) {
        if (address == null) { return; }

        address1Field.setText(address.address1);
        address2Field.setText(address.address2);
        cityField.setText(address.city);
        stateField.setText(address.state);
        postalCodeField.setText(address.postalCode);

        // The loop does not stop at a match, so the last matching index wins; with no match the
        // spinner keeps its current selection.
        for (int i = 0; i < countries.length; i ++) {
            String country = countries[i];
            if (country.equals(address.country)) {
                countrySpinner.setSelection(i);
            }
        }
    }

    private void loadEmails(List<Email> emails) {
        // Creates one row more than there are emails: with 2 emails, 3 rows are added, the first 2
        // are filled and the third stays empty for new input; null gives a single empty row.
        for (int i = 0; i < (1 + (emails != null ? emails.size() : 0)); i ++) {
            addEmailView();
        }
        for (int i = 0; i < (emails != null ? emails.size() : 0); i ++) {
            emailViews.get(i).setEmail(emails.get(i));
        }
    }

    private void addEmailView() {
        EmailView emailView = new EmailView(this);
        emailView.emailViewListener = this;
        // Each new row goes right after the last email row, or after the header for the first one:
        // with the header at child 5, rows land at 6, then 7, keeping them in order under the
        // header.
        int index = linearLayout.indexOfChild(emailViews.size() > 0 ? emailViews.get(emailViews.size() - 1) : emailsHeader);
        linearLayout.addView(emailView, index + 1);
        emailViews.add(emailView);
    }

    /**
     * Works the same way as loadEmails, using phone rows placed under phoneNumbersHeader.
     */
    private void loadPhoneNumbers(List<PhoneNumber> phoneNumbers) {
        for (int i = 0; i < (1 + (phoneNumbers != null ? phoneNumbers.size() : 0)); i ++) {
            addPhoneNumberView();
        }
        for (int i = 0; i < (phoneNumbers != null ? phoneNumbers.size() : 0); i ++) {
            phoneNumberViews.get(i).setPhoneNumber(phoneNumbers.get(i));
        }
    }

    private void addPhoneNumberView() {
        PhoneNumberView phoneNumberView = new PhoneNumberView(this);
        phoneNumberView.phoneNumberViewListener = this;
        int index = linearLayout.indexOfChild(phoneNumberViews.size() > 0 ? phoneNumberViews.get(phoneNumberViews.size() - 1) : phoneNumbersHeader);
        linearLayout.addView(phoneNumberView, index + 1);
        phoneNumberViews.add(phoneNumberView);
    }

    @Override
    public void upButtonSelected() {
        // Imported contacts have no contactId, so they are created rather than updated.
        if (contactId != null) {
            updateContact();
        } else {
            createContact();
        }
    }

    /**
     * Builds a new Contact from the form on every call; each save calls it twice, once to validate
     * and once to send, so edits made in between would be picked up.
     */
    private Contact updatedContact() {
        Contact contact = new Contact();
        contact.id = this.contact != null ? this.contact.id : null;
        contact.firstName = firstNameField.getText().toString();
        contact.lastName = lastNameField.getText().toString();
        contact.setCompany(companyNameField.getText().toString());

        contact.defaultAddress = updatedAddress();
        contact.emails = updatedEmails();
        contact.phoneNumbers = updatedPhoneNumbers();

        contact.setBirthday(birthdayView.getDate());
        contact.setAnniversary(anniversaryView.getDate());

        return contact;
    }

    private Address updatedAddress() {
        Address address = new Address();
        address.address1 = address1Field.getText().toString();
        address.address2 = address2Field.getText().toString();
        address.city = cityField.getText().toString();
        address.state = stateField.getText().toString();
        address.postalCode = postalCodeField.getText().toString();
        address.country = (String)countrySpinner.getSelectedItem();
        return address;
    }

    private List<Email> updatedEmails() {
        List<Email> emails = new ArrayList<>();
        for (EmailView emailView : emailViews) {
            // Rows whose getEmail returns null are left out of the saved list.
            if (emailView.getEmail() != null) {
                emails.add(emailView.getEmail());
            }
        }
        return emails;
    }

    private List<PhoneNumber> updatedPhoneNumbers() {
        List<PhoneNumber> phoneNumbers = new ArrayList<>();
        for (PhoneNumberView phoneNumberView : phoneNumberViews) {
            if (phoneNumberView.getPhoneNumber() != null) {
                phoneNumbers.add(phoneNumberView.getPhoneNumber());
            }
        }
        return phoneNumbers;
    }

    private Callback<Contact> callback = new Callback<Contact>() {
        @Override
        public void success(Contact contact, Response response) {
            // Only the first successful response fills the form; loadEmails and loadPhoneNumbers
            // append rows, so a second load would duplicate them.
            if (EditContactActivity.this.contact == null) {
                EditContactActivity.this.contact = contact;
                loadContact(contact);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            Errors.handleRetrofitError(EditContactActivity.this, error);
        }
    };

    private void updateContact() {
        if (updatedContact().isValidContact()) {
            // deleteCallback re-enters here: the dialog of the first pass stays up until the update answers.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(this, "Network Activity", "Updating Contact...");
            }

            // Sends only one delete per pass and drops it from the queue; deleteCallback calls
            // back in. With 2 emails and 1 phone number queued, this gives three delete calls and
            // then the update, over four passes.
            if (emailsToDelete.size() > 0) {
                WebServices.contacts.deleteEmail(contact.id, emailsToDelete.get(0), deleteCallback);
                emailsToDelete.remove(0);
            } else if (phoneNumbersToDelete.size() > 0) {
                WebServices.contacts.deletePhoneNumber(contact.id, phoneNumbersToDelete.get(0), deleteCallback);
                phoneNumbersToDelete.remove(0);
            } else {
                WebServices.contacts.updateContact(contact.id, updatedContact(), updateCallback);
            }
        } else {
            Dialogs.show(this, "Missing Fields", "First name, last name, address 1, city, state, postal code, and country are required fields.");
        }
    }

    private void createContact() {
        // Queued deletes are ignored here, because a new contact has no server rows to delete.
        if (updatedContact().isValidContact()) {
            progressDialog = ProgressDialog.show(this, "Network Activity", "Creating Contact...");
            WebServices.contacts.createContact(updatedContact(), updateCallback);
        } else {
            Dialogs.show(this, "Missing Fields", "First name, last name, address 1, city, state, postal code, and country are required fields.");
        }
    }

    private Callback<Object> deleteCallback = new Callback<Object>() {
        @Override
        public void success(Object object, Response response) {
            updateContact();
        }

        @Override
        public void failure(RetrofitError error) {
            Errors.handleRetrofitError(EditContactActivity.this, error);
            // A failed delete is reported, and the chain still goes on; the id has already left
            // the queue, so it is not retried.
            updateContact();
        }
    };

    private Callback<Contact> updateCallback = new Callback<Contact>() {
        @Override
        public void success(Contact contact, Response response) {
            // Assumes updateContact or createContact has already shown progressDialog.
            progressDialog.dismiss();

            // The saved contact's id is put into the launching intent and returned with
            // NEW_CONTACT_RESULT before the screen closes.
            getIntent().putExtra("newContact", contact.id);
            setResult(OrderActivity.NEW_CONTACT_RESULT, getIntent());
            EditContactActivity.this.onBackPressed();
        }

        @Override
        public void failure(RetrofitError error) {
            progressDialog.dismiss();
            Errors.handleRetrofitError(EditContactActivity.this, error);
        }
    };

    @Override
    public void emailViewUpdated(EmailView emailView) {
        // An emptied row is removed unless it is the last one, and its server id, if any, is
        // queued for deletion; when the last row gains content, a new empty row is appended, so
        // exactly one blank row trails the list.
        if (emailView.isEmpty() && emailViews.get(emailViews.size() - 1) != emailView) {
            emailViews.remove(emailView);
            linearLayout.removeView(emailView);
            if (emailView.getEmailId() != null) {
                emailsToDelete.add(emailView.getEmailId());
            }
        } else if (!emailViews.get(emailViews.size() - 1).isEmpty()) {
            addEmailView();
        }
    }

    @Override
    public void phoneNumberViewUpdated(PhoneNumberView phoneNumberView) {
        // Uses the same rule as emailViewUpdated: remove emptied non-last rows and queue their
        // ids, and keep one empty phone row at the end.
        if (phoneNumberView.isEmpty() && phoneNumberViews.get(phoneNumberViews.size() - 1) != phoneNumberView) {
            phoneNumberViews.remove(phoneNumberView);
            linearLayout.removeView(phoneNumberView);
            if (phoneNumberView.getPhoneNumberId() != null) {
                phoneNumbersToDelete.add(phoneNumberView.getPhoneNumberId());
            }
        } else if (!phoneNumberViews.get(phoneNumberViews.size() - 1).isEmpty()) {
            addPhoneNumberView();
        }
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }
}
