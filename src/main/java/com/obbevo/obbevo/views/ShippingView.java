/*
 * Lets the user choose a ship date, either immediate or a custom day from today onward. When built
 * for a recipient, it also shows that contact and a spinner of shipping methods sorted by
 * intAmount. The listener constructor gives a date-only form: afterViews hides the recipient
 * section, and each date choice goes to the listener. With the recipient constructor,
 * getCheckoutInfo combines the recipient id, the selected method's id and the ship date. Fields
 * must be bound before afterViews, which starts the date at immediate.
 */
package com.obbevo.obbevo.views;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obbevo.obbevo.models.cart.CheckoutInfo;
import com.obbevo.obbevo.models.cart.Shipping;
import com.obbevo.obbevo.models.cart.ShippingMethod;
import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.utilities.Dates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ShippingView extends RelativeLayout implements DialogInterface.OnClickListener {

    public interface Listener {
        void selectedShipDate(String shipDate);
    }

    private Listener listener;

    /**
     * Compared against the lower-cased ship date; any other value is treated as a date string.
     */
    private static final String IMMEDIATE_SHIP_DATE = "immediate";

    private String shipDate;
    private List<ShippingMethod> shippingMethods;
    private Contact recipient;

    public ShippingView(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    public ShippingView(Context context, Contact recipient, Shipping shipping) {
        super(context);
        this.recipient = recipient;

        // Sorts the Shipping object's own list in place, ascending by intAmount. The spinner is
        // built from this order, so a spinner position indexes straight into shippingMethods.
        Collections.sort(shipping.shippingMethods, new Comparator<ShippingMethod>() {
            @Override
            public int compare(ShippingMethod l, ShippingMethod r) {
                return l.intAmount.compareTo(r.intAmount);
            }
        });
        shippingMethods = shipping.shippingMethods;
    }

    RelativeLayout relativeLayout;
    TextView nameTextView;
    TextView companyTextView;
    TextView addressTextView;
    Spinner shippingMethodSpinner;

    public Button dateButton;

    public void afterViews() {
        setShipDate(IMMEDIATE_SHIP_DATE);
        // A listener means the date-only form, where recipient is null, so its section is hidden.
        if (listener != null) {
            relativeLayout.setVisibility(GONE);
        } else {
            loadRecipient(recipient);
        }
    }

    public void loadRecipient(Contact recipient) {
        nameTextView.setText(recipient.firstName + " " + recipient.lastName);
        // A null or empty company hides the company line instead of showing blank text.
        if (recipient.getCompany() != null && !recipient.getCompany().isEmpty()) {
            companyTextView.setText(recipient.getCompany());
        } else {
            companyTextView.setVisibility(GONE);
        }
        if (recipient.defaultAddress != null) {
            addressTextView.setText(recipient.defaultAddress.getAddressDescription());
        }


        shippingMethodSpinner.setAdapter(adapter());
    }

    private ArrayAdapter adapter() {
        List<String> details = new ArrayList<String>();
        for (ShippingMethod shippingMethod: shippingMethods) {
            details.add(shippingMethod.description());
        }

        ArrayAdapter dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, details);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return dataAdapter;
    }

    public void dateButton() {
        new AlertDialog.Builder(getContext())
                .setTitle("Shipping Date")
                .setPositiveButton("Custom Date", this)
                .setNeutralButton("Immediate", this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positive is Custom Date; the neutral Immediate button, and any other value, reset the
        // date to immediate.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            pickCustomDate();
        } else {
            setShipDate(IMMEDIATE_SHIP_DATE);
        }
    }

    public void setShipDate(String shipDate) {
        // Lower-casing lets Immediate in any case match IMMEDIATE_SHIP_DATE. Every other value
        // goes through Dates.getDate to build the button text.
        this.shipDate = shipDate.toLowerCase();

        String dateText;
        if (this.shipDate.equals(IMMEDIATE_SHIP_DATE)) {
            dateText = this.shipDate;
        } else {
            dateText = Dates.getDateDescription(Dates.getDate(this.shipDate));
        }
        dateButton.setText(dateText);

        if (listener != null) {
            // The listener receives the argument as passed, not the lower-cased copy.
            listener.selectedShipDate(shipDate);
        }
    }

    public String getShipDate() {
        return shipDate;
    }

    private void pickCustomDate() {
        // Opens on today's date; one is subtracted from Dates.month because DatePickerDialog
        // counts months from zero.
        DatePickerDialog dialog = new DatePickerDialog(
                getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        setShipDate(Dates.getDateString(Dates.date(year, month, day)));
                    }
                },
                Dates.year(new Date()),
                Dates.month(new Date()) - 1,
                Dates.day(new Date())
        );
        // Days before now are disabled, so a past custom date cannot be picked.
        dialog.getDatePicker().setMinDate(new Date().getTime());
        dialog.show();
    }

    public CheckoutInfo getCheckoutInfo() {
        // Only valid on views built with a recipient, since recipient and shippingMethods are null
        // in the date-only form.
        return new CheckoutInfo(recipient.id, getShippingMethod(), getShipDate());
    }

    private Long getShippingMethod() {
        // Example: with methods sorted to amounts 5, 10 and 20, choosing the second spinner row
        // returns the id of the amount-10 method.
        return shippingMethods.get(shippingMethodSpinner.getSelectedItemPosition()).id;
    }
}
