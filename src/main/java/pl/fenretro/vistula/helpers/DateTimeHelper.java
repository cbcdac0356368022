/*
 * Turns server date strings into short display labels and compares dates by calendar day. Both
 * public parsers read the text with a US-locale pattern and pass the Date to dateToNewsFormat,
 * which picks a today label, a yesterday label or a day.month.year string using isToday and
 * isYesterday. A parse or formatting failure yields an empty string instead of an exception. Day
 * comparisons use the default Calendar, so they follow the device time zone.
 */
package pl.fenretro.vistula.helpers;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeHelper {

    public static String dateStringToPodcastFormat(String date) {
        // Locale.US keeps parsing independent of the device language.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        try {
            Date result = df.parse(date);

            return dateToNewsFormat(result);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String dateStringToNewsFormat(String date) {
        // Expects weekday, day, month name, year, time and numeric zone; day and month names must
        // be English because of Locale.US.
        SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);

        try {
            Date result = df.parse(date);

            return dateToNewsFormat(result);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String dateToNewsFormat(Date date) {
        try {

            // Today is checked before yesterday; any other day, past or future, falls to the
            // numeric form.
            if (isToday(date)) {
                SimpleDateFormat hoursSdf = new SimpleDateFormat("HH:mm");
                return String.format("Dzisiaj (%s)", hoursSdf.format(date));
            } else if (isYesterday(date)) {
                SimpleDateFormat hoursSdf = new SimpleDateFormat("HH:mm");
                return String.format("Wczoraj (%s)", hoursSdf.format(date));
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                return sdf.format(date);
            }

        } catch (Exception e) {
            Log.e("", "", e);
            return "";
        }
    }

    public static boolean isThisSameDay(Date date, Date toCompare) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        // Two instants match when year and day of year agree in the default time zone, whatever
        // the time of day.
        cal1.setTime(date);
        cal2.setTime(toCompare);

        // Compare year and day of year
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);

        return today.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isYesterday(Date date) {
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls across year ends, so on the first day of a year the comparison
        // targets the last day of the previous year.
        yesterday.add(Calendar.DATE, -1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);

        return yesterday.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                yesterday.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }


    public static String milisecondsToFormatTime(long iTime)
    {
        // Fractions of a second are dropped and minutes are not folded into hours: 125000 gives
        // "02:05", 3725000 gives "62:05".
        int sec = (int)(iTime /1000);
        int min = sec /60;
        sec = sec %60;

        String time = String.format("%02d", min) +":" + String.format("%02d", sec );

        return time;
    }

    public static boolean isLater( long start, long timeMs)
    {
        final long elapsed =System.currentTimeMillis()- start;
        // Same rule as ConvertsHelper.isLater: elapsed must strictly exceed timeMs.
        if( elapsed > timeMs)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
