/*
 * Themed email input that keeps the Email it was loaded with, so the typed text can be returned
 * with the original id. Every text change is reported to emailViewListener when one is set.
 */
package com.obbevo.obbevo.views;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.listeners.EmailViewListener;
import com.obbevo.obbevo.models.contacts.Email;

public class EmailView extends EditText {

    private Email email;

    public EmailViewListener emailViewListener;

    public EmailView(Context context) {
        super(new ContextThemeWrapper(context, R.style.AppTheme_Form_EmailField));
        setHint("Email");
    }

    public void setEmail(Email email) {
        // setText runs before the field is stored, so a listener fired by onTextChanged here still
        // sees the previous email's id.
        setText(email.email);
        this.email = email;
    }

    /**
     * Builds a new Email on each call from the current text plus the original id. Empty text
     * returns null, and a field never loaded gives a null id.
     */
    public Email getEmail() {
        if (!getText().toString().isEmpty()) {
            Email email = new Email();
            email.email = getText().toString();
            email.id = getEmailId();
            return email;
        } else {
            return null;
        }
    }

    public Long getEmailId() {
        return email != null ? email.id : null;
    }

    public boolean isEmpty() {
        return getText().toString().isEmpty();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // The listener is public and may be unset, including while text changes inside setEmail.
        if (emailViewListener != null) {
            emailViewListener.emailViewUpdated(this);
        }
    }
}
