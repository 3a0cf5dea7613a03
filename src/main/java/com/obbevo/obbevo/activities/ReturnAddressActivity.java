/*
 * A return-address form for the current order. When newUser is false and the order already has a
 * return address, afterViews fills the fields and selects the matching country. Pressing up checks
 * that every visible required field is filled; if any are empty, a dialog lists them and the
 * screen stays open. Otherwise the address built from the fields is stored on the current order,
 * Profile is refreshed, and the parent's up navigation runs.
 */
package com.obbevo.obbevo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.models.contacts.Address;
import com.obbevo.obbevo.models.orders.Order;
import com.obbevo.obbevo.models.user.Profile;
import com.obbevo.obbevo.utilities.Dialogs;

import java.util.ArrayList;
import java.util.List;

public class ReturnAddressActivity extends BaseActivity {

    EditText firstNameField;
    EditText lastNameField;
    EditText address1Field;
    EditText address2Field;
    EditText cityField;
    EditText stateField;
    EditText postalCodeField;
    Spinner countrySpinner;

    /**
     * When true, the form starts empty even if the order already has a return address.
     */
    boolean newUser;

    /**
     * Must be in the same order as the spinner's items, because a match at index i is applied as
     * setSelection(i).
     */
    String[] countries;

    @Override
    public void afterViews() {
        super.afterViews();
        if (!newUser && Order.currentOrder().getReturnAddress() != null) {
            Address returnAddress = Order.currentOrder().getReturnAddress();
            firstNameField.setText(returnAddress.firstName);
            lastNameField.setText(returnAddress.lastName);
            address1Field.setText(returnAddress.address1);
            address2Field.setText(returnAddress.address2);
            cityField.setText(returnAddress.city);
            stateField.setText(returnAddress.state);
            postalCodeField.setText(returnAddress.postalCode);
            // The loop does not stop at the first match, so the last matching index wins. If no
            // country matches, or the stored country is null, the spinner keeps its default
            // selection.
            for (int i = 0; i < countries.length; i++) {
                if (countries[i].equals(returnAddress.country)) {
                    countrySpinner.setSelection(i);
                }
            }
        }
    }

    @Override
    public void afterMenu() {
        super.afterMenu();
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }

    @Override
    public void upButtonSelected() {
        // When validation fails, the missing-fields dialog is shown and the activity stays open
        // with nothing saved.
        if (validate()) {
            Order order = Order.currentOrder();
            order.setReturnAddress(getAddress());
            // The order is changed in place and then handed back through setCurrentOrder before
            // the profile refresh and navigation.
            Order.setCurrentOrder(order);
            Profile.refresh();
            super.upButtonSelected();
        }
    }

    boolean validate() {
        List<String> missingFields = missingFields();
        if (missingFields.size() > 0) {
            showMissingFieldsDialog(missingFields);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Address 2 and country are never required. Names are added in form order; for example, if
     * city and postal code are empty, the result is ["city", "postal code"].
     */
    List<String> missingFields() {
        List<String> missingFields = new ArrayList<>();

        if (isMissing(firstNameField)) {
            missingFields.add("first name");
        }

        if (isMissing(lastNameField)) {
            missingFields.add("last name");
        }

        if (isMissing(address1Field)) {
            missingFields.add("address 1");
        }

        if (isMissing(cityField)) {
            missingFields.add("city");
        }

        if (isMissing(stateField)) {
            missingFields.add("state");
        }

        if (isMissing(postalCodeField)) {
            missingFields.add("postal code");
        }
        return missingFields;
    }

    boolean isMissing(EditText editText) {
        // Only empty text counts as missing, so a field of spaces passes. A field that is not
        // VISIBLE is never reported, even when empty.
        return editText.getText().toString().length() == 0 && editText.getVisibility() == View.VISIBLE;
    }

    void showMissingFieldsDialog(List<String> missingFields) {
        // Each name is added after a newline, which leaves a blank line after the header. For
        // example, missing city and state gives "Please update the following
        // fields:\n\ncity\nstate".
        String fieldsMessage = "Please update the following fields:\n";
        for (String missingField : missingFields) {
            fieldsMessage += "\n" + missingField;
        }
        Dialogs.show(this, "Information Needed", fieldsMessage);
    }

    Address getAddress() {
        Address address = new Address();
        address.firstName = firstNameField.getText().toString();
        address.lastName = lastNameField.getText().toString();
        address.address1 = address1Field.getText().toString();
        address.address2 = address2Field.getText().toString();
        address.city = cityField.getText().toString();
        address.state = stateField.getText().toString();
        address.postalCode = postalCodeField.getText().toString();
        // The spinner's selected item is cast to String, and it is null when nothing is selected.
        address.country = (String) countrySpinner.getSelectedItem();
        return address;
    }
}
