/*
 * Reads one device contact from the Android contacts provider into a Contact model, and also sorts
 * and filters lists of Contact. getDatabaseContact runs a separate provider query for each field.
 * Names and company come from the contact's data directory filtered by MIME type, postal, email
 * and phone rows come from CONTACT_ID queries, and birthday and anniversary come from event rows
 * whose text Dates turns into a Date. The method that reads each Cursor closes it. The address
 * kept is the higher-scoring of the typed postal fields and a Geocoder lookup of the formatted
 * address.
 */
package com.obbevo.obbevo.utilities;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.location.Geocoder;
import android.net.Uri;
import android.provider.ContactsContract;

import com.obbevo.obbevo.Application;
import com.obbevo.obbevo.models.contacts.Address;
import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.models.contacts.Email;
import com.obbevo.obbevo.models.contacts.PhoneNumber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Contacts {
    /**
     * Sorts in place by lastName, ignoring case as the upper-cased section titles do. Every
     * contact needs a non-null lastName.
     */
    public static void sortContacts(List<Contact> contacts) {
        Collections.sort(contacts, new Comparator<Contact>() {
            @Override
            public int compare(Contact one, Contact two) {
                return one.lastName.compareToIgnoreCase(two.lastName);
            }
        });
    }

    /**
     * Returns a new list of the contacts whose passesSearch accepts the search text, in their
     * original order; the input list is left unchanged.
     */
    public static List<Contact> filteredContacts(List<Contact> allContacts, String search) {
        ArrayList<Contact> filteredContacts = new ArrayList<>();
        for (Contact contact : allContacts) {
            if (contact.passesSearch(search)) {
                filteredContacts.add(contact);
            }
        }
        return filteredContacts;
    }

    /**
     * contactId must be the numeric id of a contact row, because getStringData parses it with
     * Long.valueOf and throws NumberFormatException otherwise.
     */
    public static Contact getDatabaseContact(String contactId) {
        Contact contact = new Contact();
        contact.firstName = getFirstName(contactId);
        contact.lastName = getLastName(contactId);
        contact.setCompany(getCompanyName(contactId));
        contact.defaultAddress = getAddress(contactId);
        contact.emails = getEmails(contactId);
        contact.phoneNumbers = getPhoneNumbers(contactId);
        contact.setBirthday(getBirthday(contactId));
        contact.setAnniversary(getAnniversary(contactId));
        return contact;
    }

    private static String getFirstName(String contactId) {
        return getStringData(contactId, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
    }

    private static String getLastName(String contactId) {
        return getStringData(contactId, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
    }

    private static String getCompanyName(String contactId) {
        return getStringData(contactId, ContactsContract.CommonDataKinds.Organization.COMPANY, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
    }

    /**
     * Builds the contact's data directory URI, such as contacts/42/data, keeps the rows whose
     * shared MIMETYPE column equals contentType, and returns columnName from the first such row. A
     * contact with no such row gives an empty string.
     */
    private static String getStringData(String contactId, String columnName, String contentType) {
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(contactId));
        uri = Uri.withAppendedPath(uri, ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
        Cursor cursor = Application.context.getContentResolver().query(uri, null, ContactsContract.CommonDataKinds.StructuredName.MIMETYPE + "=?", new String[]{contentType}, null);
        String data = "";
        if (cursor.moveToNext()) {
            data = cursor.getString(cursor.getColumnIndex(columnName));
        }
        cursor.close();
        return data;
    }

    /**
     * Sorts the candidates by addressValue from high to low, so with scores 2 and 5 the one
     * scoring 5 is chosen; with no postal row a blank Address is returned.
     */
    private static Address getAddress(String contactId) {
        Address defaultAddress = new Address();
        List<Address> addresses = getAddresses(contactId);
        if (addresses.size() > 0) {
            Collections.sort(addresses, new Comparator<Address>() {
                @Override
                public int compare(Address one, Address two) {
                    return two.addressValue() - one.addressValue();
                }
            });
            defaultAddress = addresses.get(0);
        }
        return defaultAddress;
    }

    /**
     * Only the first postal row is read, and it yields two candidates, the typed fields and their
     * geocoded form, so the list holds either zero or two entries.
     */
    private static List<Address> getAddresses(String contactId) {
        List<Address> addresses = new ArrayList<>();
        Cursor cursor = cursor(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, contactId);
        if (cursor.moveToNext()) {
            addresses.add(getAddress(cursor));
            addresses.add(getGeocodedAddress(cursor));
        }
        cursor.close();
        return addresses;
    }

    /**
     * In StructuredPostal, DATA4, DATA7, DATA8, DATA9 and DATA10 are the street, city, region,
     * postcode and country columns.
     */
    private static Address getAddress(Cursor cursor) {
        Address address = new Address();
        address.address1 = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA4));
        address.city = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA7));
        address.state = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA8));
        address.postalCode = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA9));
        address.country = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA10));
        return address;
    }

    /**
     * DATA1 is the formatted address, and the synchronous Geocoder lookup asks for at most one
     * match. An IOException or no match gives a blank Address, which still competes in the sort in
     * getAddress.
     */
    private static Address getGeocodedAddress(Cursor cursor) {
        try {
            Geocoder geocoder = new Geocoder(Application.context);
            String formatted = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA1));
            List<android.location.Address> addresses = geocoder.getFromLocationName(formatted, 1);
            if (addresses.size() > 0) {
                return new Address(addresses.get(0));
            }
        } catch (IOException e) {
            // do nothing
        }
        return new Address();
    }

    /**
     * Each email row for the contact becomes one Email, built from the address held in Email.DATA.
     */
    private static List<Email> getEmails(String contactId) {
        List<Email> emails = new ArrayList<>();
        Cursor cursor = cursor(ContactsContract.CommonDataKinds.Email.CONTENT_URI, contactId);
        while (cursor.moveToNext()) {
            Email email = new Email(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
            emails.add(email);
        }
        cursor.close();
        return emails;
    }

    private static List<PhoneNumber> getPhoneNumbers(String contactId) {
        List<PhoneNumber> phoneNumbers = new ArrayList<>();
        Cursor cursor = cursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contactId);
        while(cursor.moveToNext()) {
            PhoneNumber phoneNumber = new PhoneNumber();
            // Phone.DATA is the number column. DATA2 is the phone type's numeric code, so its
            // lowercased label is stored, as R.array.phone_types names the types.
            phoneNumber.setPhoneNumber(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA)));
            // For a custom phone type, getTypeLabel returns the row's own LABEL text instead of a
            // standard type name.
            phoneNumber.type = ContactsContract.CommonDataKinds.Phone.getTypeLabel(Application.context.getResources(),
                    cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA2)),
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL))).toString().toLowerCase();
            phoneNumbers.add(phoneNumber);
        }
        cursor.close();
        return phoneNumbers;
    }

    /**
     * Binds the contact id as a selection argument, matching each row's CONTACT_ID under the given
     * data-kind URI.
     */
    private static Cursor cursor(Uri uri, String contactId) {
        return Application.context.getContentResolver().query(uri, null, ContactsContract.Data.CONTACT_ID + "=?", new String[]{contactId}, null);
    }

    private static Date getBirthday(String contactId) {
        return getImportantDate(contactId, ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
    }

    private static Date getAnniversary(String contactId) {
        return getImportantDate(contactId, ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY);
    }

    private static Date getImportantDate(String contactId, int type) {
        // The event type and the MIME type are written directly into the selection text; only the
        // contact id is bound as an argument.
        String where = ContactsContract.CommonDataKinds.Event.TYPE + "="+type+" and " + ContactsContract.Data.MIMETYPE + " = \'" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE + "\' and " + ContactsContract.Data.CONTACT_ID + " = ?";
        ContentResolver resolver = Application.context.getContentResolver();
        String result = "";
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, null, where, new String[]{contactId}, null);
        // Only the first matching event row is read. With no row, result stays empty and
        // Dates.getDate returns null for it.
        if (cursor.moveToNext()) {
            result =  cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.DATA));
        }
        cursor.close();
        // dates stored without a year are prefixed with "--"
        if (result.startsWith("--")) {
            // For example, "--03-14" becomes "03-14", which Dates.getDate parses as March 14,
            // 1604, the year Dates uses to mark a date that has no year.
            result = result.replace("--", "");
        }
        return Dates.getDate(result);
    }
}
