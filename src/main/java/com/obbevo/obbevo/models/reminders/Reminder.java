/*
 * Reminder read by Gson that supplies display strings for its date, title and contact.
 */
package com.obbevo.obbevo.models.reminders;

import com.google.gson.annotations.SerializedName;
import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.utilities.Dates;

public class Reminder {

    @SerializedName("event_date")
    private String eventDate;

    public Long id;

    private String title;

    public Contact contact;

    /**
     * Formats eventDate without its year through Dates; a missing or empty date gives "".
     */
    public String getDate() {
        if (eventDate != null && !eventDate.isEmpty())
            return Dates.getDateString(Dates.dateWithNoYear(Dates.getDate(eventDate)));
        return "";
    }

    public String getTitle() {
        // title must be non-null.
        return title.toUpperCase();
    }

    public String getName() {
        // contact must be non-null.
        return contact.firstName + " " + contact.lastName;
    }
}
