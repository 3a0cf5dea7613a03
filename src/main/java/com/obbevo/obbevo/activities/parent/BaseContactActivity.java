/*
 * Contact detail screen that fills a vertical LinearLayout and makes each optional section visible
 * only when the contact has data for it. loadContact hides the progress bar, shows the layout, and
 * sets name, company and address. It then inserts email and phone rows just before the next
 * section's divider, and shows birthday and anniversary text taken from Dates. The public view
 * fields are assigned by a subclass after the layout is set, so loadContact must run after that.
 * shouldRecreate returns true, so every resume after the first rebuilds the screen.
 */
package com.obbevo.obbevo.activities.parent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.models.contacts.Email;
import com.obbevo.obbevo.models.contacts.PhoneNumber;
import com.obbevo.obbevo.utilities.Dates;
import com.obbevo.obbevo.utilities.Views;

import java.util.List;

public class BaseContactActivity extends BaseActivity {


    /**
     * Rows are inserted by child index, so the layout must hold emailsDivider's section before
     * phoneNumbersDivider, and phones before importantDatesDivider.
     */
    public LinearLayout linearLayout;

    public ProgressBar progressBar;

    public TextView firstNameTextView;

    public TextView lastNameTextView;

    public TextView companyNameTextView;

    public TextView addressTextView;

    public View emailsDivider;

    public View emailsHeader;

    public View phoneNumbersDivider;

    public View phoneNumbersHeader;

    public View importantDatesDivider;

    public View birthdayHeader;

    public android.widget.TextView birthdayTextView;

    public View anniversaryHeader;

    public android.widget.TextView anniversaryTextView;

    @Override
    public boolean shouldRecreate() {
        return true;
    }

    /**
     * Rows are added, never replaced, so calling this twice on the same layout duplicates the
     * email and phone rows. contact must be non-null.
     */
    public void loadContact(Contact contact) {
        progressBar.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);

        firstNameTextView.setText(contact.firstName);

        lastNameTextView.setText(contact.lastName);
        this.loadCompanyName(contact.getCompany());
        // Without a default address, addressTextView keeps whatever text the layout gave it.
        if (contact.defaultAddress != null) {
            addressTextView.setText(contact.defaultAddress.getAddressDescription());
        }
        this.loadEmails(contact.emails);
        this.loadPhoneNumbers(contact.phoneNumbers);
        this.loadBirthday(Dates.getDateDescription(contact.getBirthday()));
        this.loadAnniversary(Dates.getDateDescription(contact.getAnniversary()));
    }

    private void loadCompanyName(String companyName) {
        // A null or empty company leaves the view untouched rather than clearing it.
        if (companyName != null && !companyName.isEmpty()) {
            companyNameTextView.setVisibility(View.VISIBLE);
            companyNameTextView.setText(companyName);
        }
    }
    private void loadEmails(List<Email> emails) {
        if (emails != null && emails.size() > 0) {
            emailsDivider.setVisibility(View.VISIBLE);
            emailsHeader.setVisibility(View.VISIBLE);
            for (Email email : emails) {
                // The index is looked up again for each email, so emails keep list order. Example:
                // with the divider at index 5, "a" goes to 5 and pushes the divider to 6, then "b"
                // goes to 6, giving a, b, divider.
                linearLayout.addView(Views.textView(this,  email.email), linearLayout.indexOfChild(phoneNumbersDivider));
            }
        }
    }
    private void loadPhoneNumbers(List<PhoneNumber> phoneNumbers) {
        if (phoneNumbers != null && phoneNumbers.size() > 0) {
            phoneNumbersDivider.setVisibility(View.VISIBLE);
            phoneNumbersHeader.setVisibility(View.VISIBLE);
            for (PhoneNumber phoneNumber : phoneNumbers) {

                // The type label is inserted before its number, so each number appears under its
                // label; numbers with a null or empty type get no label row.
                if (phoneNumber.type != null  && !phoneNumber.type.isEmpty()) {
                    linearLayout.addView(Views.lightTextView(this,  phoneNumber.type), linearLayout.indexOfChild(importantDatesDivider));
                }
                // Inserted before importantDatesDivider, which is the same view the birthday and
                // anniversary sections share.
                linearLayout.addView(Views.textView(this,  phoneNumber.getPhoneNumber()), linearLayout.indexOfChild(importantDatesDivider));
            }
        }
    }
    private void loadBirthday(String description) {
        if (description != null  && !description.isEmpty()) {
            // The divider is shared with the anniversary section, so it shows when either date has
            // a description.
            importantDatesDivider.setVisibility(View.VISIBLE);
            birthdayHeader.setVisibility(View.VISIBLE);
            birthdayTextView.setVisibility(View.VISIBLE);
            birthdayTextView.setText(description);
        }
    }
    private void loadAnniversary(String description) {
        if (description != null  && !description.isEmpty()) {
            // Showing the shared divider a second time when both dates exist has no further
            // effect.
            importantDatesDivider.setVisibility(View.VISIBLE);
            anniversaryHeader.setVisibility(View.VISIBLE);
            anniversaryTextView.setVisibility(View.VISIBLE);
            anniversaryTextView.setText(description);
        }
    }
}
