/*
 * Static conversions between Date values and fixed text patterns, plus small checks on the current
 * time and text casing. Formatters are built per call with the default locale and time zone; both
 * parse helpers share parseDateString, which returns null for text that does not match.
 */
package pl.fenretro.vistula.helpers;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConvertsHelper {
    public static String dateToSizeerFormat(Date date)
    {
        SimpleDateFormat sdf;

        // Day first, slashes, four-digit year; dateToVistulaFormat differs only by using hyphens.
        sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(date);
    }

    public static String dateToVistulaFormat(Date date)
    {
        SimpleDateFormat sdf;

        sdf = new SimpleDateFormat("dd-MM-yyyy");
        return sdf.format(date);
    }

    public static Date stringJsonDateTimeToDate(String strDate)
    {
        SimpleDateFormat sdf;

        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return parseDateString(strDate, sdf);
    }

    public static Date stringJsonDateToDate(String strDate)
    {
        SimpleDateFormat sdf;

        sdf = new SimpleDateFormat("yyyy-MM-dd");

        return parseDateString(strDate, sdf );
    }

    private static Date  parseDateString(String strDate, SimpleDateFormat sdf)
    {
        Date date = null;

        try {
            // Parse failures are printed and leave date null, so callers must handle a null
            // result.
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static boolean nowInScope( Date dtStart, Date dtEnd)
    {
        Date today = new Date();
        boolean in =false;

         // Both bounds are exclusive: if now equals dtStart or dtEnd exactly, the result is false.
         if ( today.after(dtStart) && today.before(dtEnd) ) {
             in =true;
        }

        return in;
    }

    public static String secondsToFormatTime(int iTime)
    {
        int min = iTime /60;
        int sec = iTime %60;

        // Seconds are padded, minutes are not: 125 gives "2:05" and 3600 gives "60:00".
        String time = String.valueOf(min)+":" + String.format("%02d", +sec );

        return time;
    }

    public static boolean isLater( long start, long timeMs)
    {
        final long elapsed =System.currentTimeMillis()- start;
        // Strictly greater: elapsed exactly equal to timeMs counts as not later.
        if( elapsed > timeMs)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static String upperCaseFirstLetter(String fromString)
    {
        // Null and empty strings come back unchanged; otherwise only the first character is
        // upper-cased with the default locale, so "abc" becomes "Abc".
        if(true== TextUtils.isEmpty(fromString))
        {
            return fromString;
        }

        return fromString.substring(0, 1).toUpperCase() + fromString.substring(1);
    }
}
