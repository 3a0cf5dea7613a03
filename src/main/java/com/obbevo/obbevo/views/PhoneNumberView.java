/*
 * Edits one phone number as text plus a type chosen from the phone_types string array, and tells
 * an optional listener after every text change. setPhoneNumber loads an existing number and keeps
 * it. Its id then carries over when getPhoneNumber builds a new object from the current input.
 */
package com.obbevo.obbevo.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.listeners.PhoneNumberViewListener;
import com.obbevo.obbevo.models.contacts.PhoneNumber;

public class PhoneNumberView extends LinearLayout implements TextWatcher {

    /**
     * Optional; the owner assigns it after construction.
     */
    public PhoneNumberViewListener phoneNumberViewListener;

    private EditText phoneNumberField;

    private Spinner typeSpinner;

    /**
     * Field initializers run after super(context) and before the constructor body, so resources
     * are already available here.
     */
    private String[] types = getResources().getStringArray(R.array.phone_types);

    private PhoneNumber phoneNumber;

    public PhoneNumberView(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_phone_number, this);
        phoneNumberField = findViewById(R.id.view_phone_number_field);
        phoneNumberField.addTextChangedListener(this);
        typeSpinner = findViewById(R.id.view_phone_number_spinner);
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
        // Setting the text also fires afterTextChanged, so the listener is notified of the load.
        phoneNumberField.setText(phoneNumber.getPhoneNumber());

        // Selects the index whose type string matches; if several match, the last one wins. With
        // no match or a null type, the spinner keeps its current selection.
        for (int i = 0; i < types.length; i++) {
            String type = types[i];
            if (phoneNumber.type != null && phoneNumber.type.equals(type)) {
                typeSpinner.setSelection(i);
            }
        }
    }

    public PhoneNumber getPhoneNumber() {
        // Returns null for an empty field, so a blank row yields no number.
        if (!isEmpty()) {
            PhoneNumber phoneNumber = new PhoneNumber();
            // Null when no number was loaded, which leaves the new object without an id.
            phoneNumber.id = getPhoneNumberId();
            phoneNumber.setPhoneNumber(getText());
            phoneNumber.type = (String) typeSpinner.getSelectedItem();
            return phoneNumber;
        } else {
            return null;
        }
    }

    public Long getPhoneNumberId() {
        if (phoneNumber != null) {
            return phoneNumber.id;
        } else {
            return null;
        }
    }

    private String getText() {
        return phoneNumberField.getText().toString();
    }

    public boolean isEmpty() {
        return getText().isEmpty();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (phoneNumberViewListener != null) {
            phoneNumberViewListener.phoneNumberViewUpdated(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
