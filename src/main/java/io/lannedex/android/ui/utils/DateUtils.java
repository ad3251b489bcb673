/*
 * Date helpers that parse stored timestamps as UTC and turn them into a short elapsed-time label,
 * which becomes a calendar date once a day has passed.
 */
package io.lannedex.android.ui.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * One formatter is shared by every call; its pattern has no zone field and requires
     * milliseconds, so the zone set in parseUtc decides how the text is read.
     */
    private static final DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS",
            Locale.getDefault());

    public static Date parseUtc(String date) {
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return parse(date, isoFormat);
    }

    /**
     * Returns null instead of throwing when the text does not match the format.
     */
    public static Date parse(String dateString, DateFormat dateFormat) {
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date now() {
        return new Date();
    }

    // Elapsed time from start to now, or the calendar date of start once a full day has passed.
    public static String timeAgo(Date now, Date start) {
        String timeAgo;
        // A start later than now gives a negative diff, every unit then stays below one, and the
        // result is "Just now".
        long diff = now.getTime() - start.getTime();

        long seconds = diff / 1000 % 60;
        long minutes = diff / (60 * 1000) % 60;
        // Hours are not reduced modulo 24 because the days branch catches a day or more first. For
        // example, 5,400,000 ms gives seconds 0, minutes 30, hours 1 and days 0, which yields "1
        // hour ago".
        long hours = diff / (60 * 60 * 1000);

        int days = (int) (diff / (1000 * 60 * 60 * 24));

        if (days >= 1) {
            Calendar date = Calendar.getInstance();
            date.setTime(start);
            int year = date.get(Calendar.YEAR);
            String month = new SimpleDateFormat("MMMM").format(date.getTime());
            int day = date.get(Calendar.DAY_OF_MONTH);
            timeAgo = month + " " + day + ", " + year;
        }
        else if (hours >= 1) {
            timeAgo = hours + " " + (hours > 1 ? "hours" : "hour") + " ago";
        }
        else if (minutes >= 1) {
            timeAgo = minutes + " " + (minutes > 1 ? "mins" : "min") + " ago";
        }
        else if (seconds >= 1) {
            timeAgo = seconds + " " + (seconds > 1 ? "seconds" : "second") + " ago";
        }
        else{
            timeAgo = "Just now";
        }

        return timeAgo;
    }
}
