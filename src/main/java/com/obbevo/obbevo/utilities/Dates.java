/*
 * Converts between Date values and yyyy-MM-dd strings, using the year 1604 to mark a month and day
 * with no known year. When a string lacks a year, parsing prefixes 1604, and formatting strips it
 * again, so "03-14" goes through 1604-03-14 and comes back as "03-14". The formatters use the
 * default locale and time zone.
 */
package com.obbevo.obbevo.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Dates {
    private static final int ZERO_YEAR = 1604;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat monthAndDayFormat = new SimpleDateFormat("MM-dd");
    private static SimpleDateFormat descriptionFormat = new SimpleDateFormat("MMMM d, y");
    private static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private static SimpleDateFormat monthFormat = new SimpleDateFormat("M");
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("d");

    public static String getDateDescription(Date date) {
        if (date == null) {
            return null;
        }
        String description = descriptionFormat.format(date);
        // "March 14, 1604" becomes "March 14", so a date with no year is shown without the marker
        // year.
        if (description.endsWith("" + ZERO_YEAR)) {
            description = description.replace(", "+ZERO_YEAR, "");
        }
        return description;
    }

    public static Date dateWithYear(Date date, int year) {
        // Keeps the month and day and replaces the year, for example "03-14" with year 1999 parses
        // "1999-03-14"; the result's time is midnight.
        String dateString = year + "-" + monthAndDayFormat.format(date);
        return getDate(dateString);
    }

    public static Date dateWithNoYear(Date date) {
        return dateWithYear(date, ZERO_YEAR );
    }

    public static int year(Date date) {
        return Integer.parseInt(yearFormat.format(date));
    }

    public static int month(Date date) {
        return Integer.parseInt(monthFormat.format(date));
    }

    public static int day(Date date) {
        return Integer.parseInt(dayFormat.format(date));
    }

    public static boolean dateHasYear(Date date) {
        int year = year(date);
        return (year != ZERO_YEAR);
    }

    /**
     * month goes straight to Calendar.MONTH, which counts from 0, so 0 means January; the time of
     * day is taken from the current time.
     */
    public static Date date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * Tries the full pattern first. If that fails, the string is read as month and day with 1604
     * prefixed, and null is returned when neither parses.
     */
    public static Date getDate(String string) {
        if (string == null) {
            return null;
        }
        if (getDateInternal(string) != null) {
            return getDateInternal(string);
        }
        return getDateInternal(ZERO_YEAR + "-" + string);
    }

    public static String getDateString(Date date) {
        if (date == null) {
            return null;
        }
        String result = dateFormat.format(date);
        if (result.startsWith("" + ZERO_YEAR)) {
            result = result.replace(ZERO_YEAR + "-", "");
        }
        return result;
    }

    private static Date getDateInternal(String string) {
        try {
            return dateFormat.parse(string);
        } catch (ParseException e) {
            return null;
        }
    }
}
