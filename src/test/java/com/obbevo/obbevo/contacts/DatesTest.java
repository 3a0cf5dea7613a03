/*
 * Tests how the date helpers handle dates without a year (month and day only), and the contact
 * form's date view that adds or drops the year. It first checks plain conversions: string to Date,
 * back to string, and to a readable description. It then checks the leap day when a year is
 * applied, and finally the full picker flow in a contact editor built after a backend login.
 */
package com.obbevo.obbevo.contacts;

import android.app.DatePickerDialog;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.EditContactActivity_;
import com.obbevo.obbevo.models.reminders.Reminder;
import com.obbevo.obbevo.utilities.Dates;
import com.obbevo.obbevo.views.DateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DatesTest {
    @Test
    public void aDateWithoutAYearKeepsNoYearThroughEveryForm() {
        Date yearless = Dates.getDate("07-04");
        assertFalse(Dates.dateHasYear(yearless));
        assertEquals("07-04", Dates.getDateString(yearless));
        assertEquals("July 4", Dates.getDateDescription(yearless));

        Date dated = Dates.getDate("1980-03-14");
        assertTrue(Dates.dateHasYear(dated));
        assertEquals("1980-03-14", Dates.getDateString(dated));
        assertEquals("March 14, 1980", Dates.getDateDescription(dated));
        // Dropping the year from a dated value gives the month-day form. A reminder parsed from
        // JSON with a full event_date likewise reports only month and day.
        assertEquals("03-14", Dates.getDateString(Dates.dateWithNoYear(dated)));
        assertEquals("03-14", new Gson().fromJson("{\"event_date\":\"1980-03-14\"}", Reminder.class).getDate());
    }

    @Test
    public void februaryTheTwentyNinthNeedsALeapYearOnlyWhenItGetsOne() {
        Date leapDay = Dates.getDate("02-29");
        assertEquals("02-29", Dates.getDateString(leapDay));
        assertEquals("2020-02-29", Dates.getDateString(Dates.dateWithYear(leapDay, 2020)));
        // February 29 given a non-leap year rolls over to March 1 instead of being rejected.
        assertEquals("2021-03-01", Dates.getDateString(Dates.dateWithYear(leapDay, 2021)));
    }

    @Test
    public void theDateViewsYearBoxAddsAndDropsTheYear() {
        Backend.login();
        EditContactActivity_ form = Robolectric.buildActivity(EditContactActivity_.class).setup().get();
        DateView view = form.findViewById(R.id.birthdayView);
        Button button = view.findViewById(R.id.view_date_button);
        CheckBox year = view.findViewById(R.id.view_date_check_box);
        assertEquals("Choose Date", button.getText().toString());
        // An empty view shows the placeholder text and hides the year box until a date exists.
        assertEquals(View.GONE, year.getVisibility());

        // With no date the picker opens on January 1, 1985; a picked date has no year until the box is ticked.
        button.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        assertEquals(1985, picker.getDatePicker().getYear());
        assertEquals(0, picker.getDatePicker().getMonth());
        assertEquals(1, picker.getDatePicker().getDayOfMonth());
        // Picker months are zero-based, so 6 here is July.
        picker.updateDate(2001, 6, 4);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted, before the button text
        // and year box are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("July 4", button.getText().toString());
        assertEquals(View.VISIBLE, year.getVisibility());
        assertFalse(year.isChecked());

        // Each tick toggles the year. Ticking adds the picked 2001, unticking drops it, and
        // ticking once more shows the year in the button text.
        year.performClick();
        assertEquals("2001-07-04", Dates.getDateString(view.getDate()));
        year.performClick();
        assertEquals("07-04", Dates.getDateString(view.getDate()));
        year.performClick();
        assertEquals("July 4, 2001", button.getText().toString());
    }
}
