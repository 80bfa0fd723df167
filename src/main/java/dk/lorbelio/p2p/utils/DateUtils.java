/*
 * Date helpers: parse a string with a pattern in the default locale, and test whether a date lies
 * less than a given number of whole days after now.
 */
package dk.lorbelio.p2p.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    public static String datePattern = "dd/MM/yyyy";
    private static long daysBetween(Date one, Date two) {
        long difference = (one.getTime() - two.getTime());
        // Truncates toward zero, so a difference of 36 hours gives 1 day and a past date gives
        // zero or a negative count.
        return TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
    }

    public static int defaultDays = 30;

    public static boolean isWithinDays(Date date, int days) {
        // For a positive days value, any past date passes because its day count is zero or
        // negative.
        return (daysBetween(date, Calendar.getInstance().getTime())) < days;
    }

    public static Date parseDate(String date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        Date resultDate = null;

        try {
            // A parse failure is printed and null is returned, so callers have to handle null.
            resultDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return resultDate;
    }
}
