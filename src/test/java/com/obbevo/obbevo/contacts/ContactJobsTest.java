/*
 * Drives the contact screen and the contact form with Robolectric: showing a contact, creating and
 * then editing one, refusing an empty form, importing a device contact, and handling a denied
 * permission. Fields are filled through their views. save presses the up button and waits for the
 * form to finish with a result, and contact and values then read the stored contact back from the
 * backend. DeviceContacts stands in for the contacts provider in the import tests. It answers
 * every query from a fixed row table and keeps each cursor, so the test can check that all of them
 * were closed.
 */
package com.obbevo.obbevo.contacts;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.ContactActivity_;
import com.obbevo.obbevo.activities.EditContactActivity_;
import com.obbevo.obbevo.views.EmailView;
import com.obbevo.obbevo.views.PhoneNumberView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {
    @Before
    public void login() {
        // Runs before every test, so every screen here is built after this login.
        Backend.login();
    }

    @Test
    public void showsAContactWithAnEditAction() {
        ContactActivity_ screen = Robolectric.buildActivity(ContactActivity_.class,
                ContactActivity_.intent(RuntimeEnvironment.getApplication()).contactId(1L).get()).setup().get();
        Backend.waitFor(() -> screen.linearLayout.isShown());

        // containsAll checks presence only: the phone type label and both formatted dates must
        // appear somewhere in the layout.
        assertTrue(Screen.texts(screen.linearLayout).containsAll(List.of("Bob", "Baker", "Baker Bakes",
                "bob@example.com", "mobile", "217-555-0101", "March 14, 1980", "June 21")));
        shadowOf(screen).clickMenuItem(R.id.action_edit);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditContactActivity_.class.getName(), edit.getComponent().getClassName());
        // The extra is serializable, so the id is compared as a boxed Long 1.
        assertEquals(1L, edit.getSerializableExtra("contactId"));
    }

    @Test
    public void createsAContactThenEditRemovesAnEmail() throws IOException {
        EditContactActivity_ form = Robolectric.buildActivity(EditContactActivity_.class).setup().get();
        // Without a contactId extra the form opens as a new contact.
        assertEquals("New Contact", form.getTitle());
        type(form, R.id.firstNameField, "Ada");
        type(form, R.id.lastNameField, "Lovelace");
        type(form, R.id.address1Field, "12 St James Square");
        type(form, R.id.cityField, "Portland");
        type(form, R.id.stateField, "OR");
        type(form, R.id.postalCodeField, "97201");
        // Typing into the last email row adds a blank one after it, so two typed emails leave
        // three rows.
        emailRows(form).get(0).setText("ada@example.com");
        emailRows(form).get(1).setText("ada@engines.org");
        assertEquals(3, emailRows(form).size());
        ((EditText) Screen.all(form.findViewById(R.id.linearLayout), PhoneNumberView.class).get(0).findViewById(R.id.view_phone_number_field)).setText("(503) 555-0142");
        // The returned id is the one the form handed back in its result.
        Long id = save(form);

        JsonObject saved = contact(id);
        assertEquals(List.of("ada@example.com", "ada@engines.org"), values(saved.getAsJsonArray("emails"), "email"));
        // The phone number typed with formatting is stored as digits only.
        assertEquals(List.of("5035550142"), values(saved.getAsJsonArray("phone_numbers"), "phone_number"));

        EditContactActivity_ edit = Robolectric.buildActivity(EditContactActivity_.class,
                EditContactActivity_.intent(RuntimeEnvironment.getApplication()).contactId(id).get()).setup().get();
        // When editing, the two saved emails load plus one blank row, so three rows mean that
        // loading has finished.
        Backend.waitFor(() -> emailRows(edit).size() == 3);
        // Clearing a row's text removes the row itself, leaving two.
        emailRows(edit).get(0).setText("");
        assertEquals(2, emailRows(edit).size());
        // Saving an existing contact hands back the same id it was opened with.
        assertEquals(id, save(edit));
        // The email's delete and the update run under one progress dialog, closed at the end.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        assertEquals(List.of("ada@engines.org"), values(contact(id).getAsJsonArray("emails"), "email"));
    }

    @Test
    public void anEmptyFormHasOneBlankEmailRowAndIsNotSaved() {
        EditContactActivity_ form = Robolectric.buildActivity(EditContactActivity_.class).setup().get();
        // A fresh form starts with a single blank email row.
        assertEquals(1, emailRows(form).size());
        // The up button on an empty form shows the Missing Fields dialog instead of saving, and
        // the form stays open.
        shadowOf(form).clickMenuItem(android.R.id.home);

        assertEquals("Missing Fields", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(form.isFinishing());
    }

    @Test
    public void importsADeviceContactWithItsPhoneTypes() throws IOException {
        // Registering DeviceContacts under the contacts authority sends the form's contact queries
        // to it.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        // Granting READ_CONTACTS first lets the form read straight away instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // A databaseContactId puts the form in import mode; DeviceContacts does not look at the
        // id, so 7 reaches its one contact.
        EditContactActivity_ form = Robolectric.buildActivity(EditContactActivity_.class,
                EditContactActivity_.intent(RuntimeEnvironment.getApplication()).databaseContactId("7").get()).setup().get();

        assertEquals("Import Contact", form.getTitle());
        assertEquals("Grace", ((TextView) form.findViewById(R.id.firstNameField)).getText().toString());
        List<PhoneNumberView> phones = Screen.all(form.findViewById(R.id.linearLayout), PhoneNumberView.class);
        // The mobile number comes first because ROWS lists it before the work number.
        assertEquals("mobile", ((Spinner) phones.get(0).findViewById(R.id.view_phone_number_spinner)).getSelectedItem());
        JsonObject saved = contact(save(form));

        assertEquals("Navy", saved.get("company_name").getAsString());
        assertEquals("Arlington", saved.getAsJsonObject("default_address").get("city").getAsString());
        assertEquals(List.of("grace@example.com"), values(saved.getAsJsonArray("emails"), "email"));
        // Phone types carry over to the stored contact in row order, mobile and then work.
        assertEquals(List.of("mobile", "work"), values(saved.getAsJsonArray("phone_numbers"), "type"));
        // Every cursor the provider handed out must have been closed by the form.
        assertTrue(DeviceContacts.CURSORS.stream().allMatch(Cursor::isClosed));
    }

    @Test
    public void aDeniedContactsPermissionPointsToTheSettings() {
        EditContactActivity_ form = Robolectric.buildActivity(EditContactActivity_.class,
                EditContactActivity_.intent(RuntimeEnvironment.getApplication()).databaseContactId("7").get()).setup().get();
        // Without a grant, the form requests READ_CONTACTS as it starts.
        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);

        // Answers the request by hand as denied, reusing the request's own code.
        form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Contacts Permission", shadowOf(dialog).getTitle());
        // The positive button must close the form and open this app's details page in the system
        // settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Backend.waitFor(form::isFinishing);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(form).getNextStartedActivity().getAction());
    }

    /** The device's contacts provider holding one contact: name, company, address, an email, a mobile and a work number; it keeps the cursors it hands out. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * Shared by every provider instance and test in the run; the code here only ever adds to
         * it.
         */
        static final List<Cursor> CURSORS = new ArrayList<>();
        /**
         * Each row is a mimetype followed by data1 onward. The phone rows keep their type number
         * in data2. The postal row fills the formatted address in data1, the street in data4, and
         * city, region, postcode and country in data7 to data10.
         */
        private static final String[][] ROWS = {
                {StructuredName.CONTENT_ITEM_TYPE, "Grace Hopper", "Grace", "Hopper"},
                {Organization.CONTENT_ITEM_TYPE, "Navy"},
                {StructuredPostal.CONTENT_ITEM_TYPE, "1 Navy Way, Arlington, VA 22202", null, null, "1 Navy Way", null, null, "Arlington", "VA", "22202", "United States"},
                {Email.CONTENT_ITEM_TYPE, "grace@example.com"},
                {Phone.CONTENT_ITEM_TYPE, "(202) 555-0199", String.valueOf(Phone.TYPE_MOBILE)},
                {Phone.CONTENT_ITEM_TYPE, "(202) 555-0100", String.valueOf(Phone.TYPE_WORK)},
        };

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The columns are fixed whatever projection is asked for; mimetype plus data1 to
            // data10 covers every row.
            MatrixCursor cursor = new MatrixCursor(new String[] {"mimetype", "data1", "data2", "data3", "data4", "data5", "data6", "data7", "data8", "data9", "data10"});
            String path = uri.getPath();
            // A path under /contacts/ takes its mimetype from the first selection argument, and
            // the phones, emails and postals paths map to their own mimetype. Any other path
            // matches no row and gets an empty cursor. For example, a path ending in /phones
            // returns the two phone rows.
            String kind = path.startsWith("/contacts/") ? selectionArgs[0] : path.endsWith("/phones") ? Phone.CONTENT_ITEM_TYPE
                    : path.endsWith("/emails") ? Email.CONTENT_ITEM_TYPE : path.endsWith("/postals") ? StructuredPostal.CONTENT_ITEM_TYPE : "none";
            for (String[] row : ROWS) {
                // copyOf pads short rows with nulls to 11 values, one per column.
                if (row[0].equals(kind)) cursor.addRow(java.util.Arrays.copyOf(row, 11));
            }
            // Kept so the import test can check afterwards that every cursor was closed.
            CURSORS.add(cursor);
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded; only query returns data, and the write
         * overrides below change nothing and report zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    private static void type(EditContactActivity_ form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    private static List<EmailView> emailRows(EditContactActivity_ form) {
        // Collects every EmailView under the form's layout, so the count tracks rows as they are
        // added or removed.
        return Screen.all(form.findViewById(R.id.linearLayout), EmailView.class);
    }

    /** Saves through the check (up) button; returns the contact id handed back to the caller. */
    private static Long save(EditContactActivity_ form) {
        // The up button is what saves the form; the test then waits for it to finish.
        shadowOf(form).clickMenuItem(android.R.id.home);
        Backend.waitFor(form::isFinishing);
        // A successful save must set result code 300, and the new or edited id must come back as a
        // Long under newContact.
        assertEquals(300, shadowOf(form).getResultCode());
        return (Long) shadowOf(form).getResultIntent().getSerializableExtra("newContact");
    }

    private static JsonObject contact(Long id) throws IOException {
        // Reads the stored contact as a JSON object, to check it against what the form saved.
        return JsonParser.parseString(Backend.get("/v1/contacts/" + id)).getAsJsonObject();
    }

    /**
     * Collects one field as a string from each object, in array order.
     */
    private static List<String> values(JsonArray items, String field) {
        List<String> values = new ArrayList<>();
        items.forEach(item -> values.add(item.getAsJsonObject().get(field).getAsString()));
        return values;
    }
}
