/*
 * Button-plus-checkbox form field for a date that may or may not include a year. Tapping opens a
 * DatePickerDialog seeded from the current date or from defaults. Picking sets a date with or
 * without a year depending on the checkbox, and toggling the checkbox adds or strips the year. A
 * long-press menu clears the date, and defaultYear remembers the last known year so a dropped year
 * can be restored.
 */
package com.obbevo.obbevo.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.utilities.Dates;

import java.util.Date;

public class DateView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener,  DatePickerDialog.OnDateSetListener, CompoundButton.OnCheckedChangeListener, View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {

    private Date date;

    private Button button;
    private CheckBox checkBox;

    /**
     * Starting year for the picker when no date with a year is known; every picked year and every
     * date that has a year replace it.
     */
    private int defaultYear = 1985;

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_date, this);

        button = findViewById(R.id.view_date_button);
        button.setOnClickListener(this);
        checkBox = findViewById(R.id.view_date_check_box);
        checkBox.setOnCheckedChangeListener(this);

        button.setOnCreateContextMenuListener(this);

        // Starts empty: the button shows "Choose Date" and the checkbox is hidden.
        setDate(null);
    }

    public void setDate(Date date) {
        this.date = date;

        if (this.date != null) {
            button.setText(Dates.getDateDescription(date));
            // Changing the checked state here fires onCheckedChanged, which calls setDate again.
            // The nested call stops there, because setChecked with an unchanged value does not
            // notify.
            checkBox.setChecked(Dates.dateHasYear(this.date));
            checkBox.setVisibility(VISIBLE);
        } else {
            button.setText("Choose Date");
            checkBox.setVisibility(GONE);
        }

        // Only a date that has a year updates defaultYear; null or yearless dates keep the old
        // value.
        defaultYear = date != null && Dates.dateHasYear(date) ? Dates.year(date) : defaultYear;
    }

    public Date getDate() {
        return date;
    }

    private int year() {
        if (date != null && checkBox.isChecked()) {
            return Dates.year(date);
        } else {
            return defaultYear;
        }
    }

    private int monthOfYear() {
        // Dates.month is treated as 1-based, but the picker wants 0-based, so March (3) becomes 2.
        // With no date the picker opens on January 1 of defaultYear.
        return date != null ? Dates.month(date) - 1 : 0;
    }

    private int dayOfMonth() {
        return date != null ? Dates.day(date) : 1;
    }

    public void onClick(View v) {
        new DatePickerDialog(getContext(), this, year(), monthOfYear(), dayOfMonth()).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picked year is kept even when the checkbox drops it, so checking the box later
        // restores it.
        defaultYear = year;
        if (checkBox.isChecked()) {
            setDate(Dates.getDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));
        } else {
            setDate(Dates.getDate((monthOfYear + 1) + "-" + dayOfMonth));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking adds defaultYear to a yearless date; a date that already has a year is just
            // shown again.
            if (!Dates.dateHasYear(date)) {
                setDate(Dates.dateWithYear(date, defaultYear));
            } else {
                setDate(date);
            }
        } else {
            setDate(Dates.dateWithNoYear(date));
        }
    }

    public boolean onLongClick(View view) {
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(Menu.NONE, 0, Menu.NONE, "Delete").setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The only menu item clears the date, which hides the checkbox and restores the "Choose
        // Date" text.
        setDate(null);
        return false;
    }
}
