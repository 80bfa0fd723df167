package dk.lorbelio.p2p.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.helper.RegionConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Deprecated class that contains tons of helper methods that deal with date and currency formatting.
 */
@Deprecated
public class DateAmountFormatter {
    /**
     * Shared state filled by initialize(); every static method that uses these fields fails with
     * NullPointerException if it runs before initialize().
     */
    private static Context appContext;

    /**
     * SimpleDateFormat keeps mutable parse state, so every method touching these shared instances
     * is synchronized on the class.
     */
    private static SimpleDateFormat dateTimeFormat;
    private static SimpleDateFormat dateFormat;
    private static SimpleDateFormat isoFormat;
    private static SimpleDateFormat timestampFormat;
    private static SimpleDateFormat isoDateFormat;
    private static SimpleDateFormat compactDateFormat;
    private static SimpleDateFormat shortTimeFormat;
    private static SimpleDateFormat dottedDateFormat;
    private static SimpleDateFormat shortDottedFormat;
    private static SimpleDateFormat longDateFormat;

    private static DateFormat dateDisplayFormat;
    private static DateFormat timeDisplayFormat;

    private static DecimalFormat localAmountFormat;
    private static DecimalFormat plainAmountFormat;

    private static int textRedColor;
    private static int textGreenColor;
    private static int textGreyBlueDisabledColor;


    /**
     * Initialize helper class - we need application "Context"
     * This method MUST BE CALLED before using any other methods.
     *
     * @param context Application context
     */
    public static void initialize(Context context) {
        // Not synchronized. Calling this again replaces all formats while other threads may be
        // formatting.
        appContext = context;

        // Formats without an explicit locale use the device default locale and time zone as they
        // are when initialize() runs. Parsing is lenient, so "32-01-2015" rolls over to
        // 01-02-2015.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        // 'Z' matches numeric offsets such as "+0200". A literal "Z" suffix does not parse and
        // yields null.
        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        timestampFormat = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSSSSS");
        compactDateFormat = new SimpleDateFormat("yyyyMMdd");
        shortTimeFormat = new SimpleDateFormat("HH:mm");
        dottedDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        // The region locale is read only once, so a later region change is not reflected until
        // initialize() runs again.
        longDateFormat = new SimpleDateFormat("d. MMMM yyyy", RegionConfig.getInstance().getLocale());
        shortDottedFormat = new SimpleDateFormat("dd.MM.yy");
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Same pattern as dottedDateFormat but a separate instance, used by the display methods.
        dateDisplayFormat = new SimpleDateFormat("dd.MM.yyyy");
        timeDisplayFormat = new SimpleDateFormat("HH:mm");

        localAmountFormat = createLocalAmountFormat();
        plainAmountFormat = createPlainAmountFormat();

        textRedColor = ContextCompat.getColor(appContext, R.color.text_red);
        textGreenColor = ContextCompat.getColor(appContext, R.color.text_green);
        textGreyBlueDisabledColor = ContextCompat.getColor(appContext, R.color.text_grey_blue_disabled);
    }

    /**
     * Parse ISO date time for example: "2014-08-21T13:47:22+0200"
     *
     * @param isoTimestamp timestamp string
     * @return Parsed Date object, null if input timestamp is null or is malformed
     */
    public static synchronized Date parseIsoTimestamp(String isoTimestamp) {
        if (isoTimestamp == null) {
            return null;
        }

        try {
            return isoFormat.parse(isoTimestamp);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parse a date time timestamp, yyyy-MM-dd-HH.mm.ss.SSSSSS e.g. 2014-10-20-10.56.12.353000
     *
     * @param timestamp timestamp string
     * @return Parsed Date object, null if input timestamp is null or is malformed
     */
    public static synchronized Date parseTimestamp(String timestamp) {
        if (timestamp == null) {
            return null;
        }

        try {
            // Only the first three fraction digits (milliseconds) are used; further digits are dropped.
            return timestampFormat.parse(timestamp.length() > 23 ? timestamp.substring(0, 23) : timestamp);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parse a given date of format "dd-MM-yyyy" e.g. "29-01-2015"
     *
     * @param dateString date string
     * @return Parsed Date object, null if input date is null or is malformed
     */
    public static synchronized Date parseDate(String dateString) {
        if (dateString == null) {
            return null;
        }

        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parse a given date of format "dd-MM-yyyy HH:mm" e.g. "14-04-2015 14:00"
     *
     * @param dateTimeString date + time string
     * @return Parsed Date (time) object, null if input date is null or is malformed
     */
    public static synchronized Date parseDateTime(String dateTimeString) {
        if (dateTimeString == null) {
            return null;
        }

        try {
            return dateTimeFormat.parse(dateTimeString);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parse a given amount, either "1000.23" or "1,000.23" (depending on current region setting)
     *
     * @param amountString amount (double) string
     * @return Parsed BigDecimal amount, or 0 if input value is null or is malformed
     */
    public static synchronized BigDecimal parseAmount(String amountString) {
        // Null and malformed input both give 0.0. Callers cannot tell them from a genuine zero.
        if (amountString == null) {
            return new BigDecimal(String.valueOf(0.0));
        }

        String stringTemp = amountString;
        // Grouping separators are removed before parsing. With ',' as the grouping separator,
        // "1,000.23" becomes "1000.23".
        stringTemp = stringTemp.replace(String.valueOf(localAmountFormat.getDecimalFormatSymbols().getGroupingSeparator()), "");

        try {
            // DecimalFormat.parse stops at the first character it cannot use, so "12abc" gives 12
            // rather than an error.
            return new BigDecimal((localAmountFormat.parse(stringTemp)).toString());
        } catch (ParseException e) {
            return new BigDecimal(String.valueOf(0.0));
        }
    }

    /**
     * Parse a given plain text amount e.g. 1000.23
     *
     * @param amountString amount (double) string
     * @return Parsed BigDecimal amount (e.g. "256.76"), or -1 if input value is null or is malformed
     */
    public static synchronized BigDecimal parseAmountOrNegative(String amountString) {
        if (amountString == null) {
            // -1 is the failure sentinel. The check relies on real amounts never being negative.
            return new BigDecimal(String.valueOf(-1));
        }

        String stringTemp = amountString;
        // The plain format has grouping off, so ',' is stripped here to let "1,000.23" parse.
        stringTemp = stringTemp.replace(String.valueOf(plainAmountFormat.getDecimalFormatSymbols().getGroupingSeparator()), "");

        try {
            BigDecimal amount = new BigDecimal(plainAmountFormat.parse(stringTemp).toString());
            // Truncates toward zero to two decimals: "256.769" gives 256.76 and "-1.239" gives
            // -1.23.
            return amount.setScale(2, RoundingMode.DOWN);
        } catch (ParseException e) {
            return new BigDecimal(String.valueOf(-1));
        }
    }

    public static int dpToPx(float dpVal) {
        // The cast truncates: 1.5 dp at density 1.0 is 1.5 px, which becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                appContext.getResources().getDisplayMetrics());
    }

    private static DecimalFormat createLocalAmountFormat() {
        DecimalFormat amountFormat = new DecimalFormat();
        DecimalFormatSymbols decimalFormatSymbols = amountFormat.getDecimalFormatSymbols();
        // Only the first character of the resource is used. An empty resource string throws
        // StringIndexOutOfBoundsException.
        decimalFormatSymbols.setDecimalSeparator(
                appContext.getResources().getString(R.string.decimal_separator).charAt(0)
        );
        decimalFormatSymbols.setGroupingSeparator(
                appContext.getResources().getString(R.string.grouping_separator).charAt(0)
        );

        amountFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        // This shared instance is also used for parsing. The format methods clone it and override
        // display settings, so it is never mutated after creation.
        amountFormat.setDecimalSeparatorAlwaysShown(true);
        amountFormat.setMinimumFractionDigits(2);
        amountFormat.setGroupingUsed(true);
        amountFormat.setGroupingSize(3);
        amountFormat.setNegativePrefix("-");

        return amountFormat;
    }

    private static DecimalFormat createPlainAmountFormat() {
        DecimalFormat plainAmountFormat = new DecimalFormat();
        DecimalFormatSymbols decimalFormatSymbols = plainAmountFormat.getDecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormatSymbols.setGroupingSeparator(',');

        plainAmountFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        plainAmountFormat.setDecimalSeparatorAlwaysShown(true);
        plainAmountFormat.setMinimumFractionDigits(2);
        plainAmountFormat.setGroupingUsed(false);
        plainAmountFormat.setGroupingSize(3);
        plainAmountFormat.setNegativePrefix("-");

        return plainAmountFormat;
    }

    public static void applyIndex(int amount) {
        applyIndex(amount);
    }

    /**
     * Parse an amount string and format it in the current locale format
     * with two decimals and grouping
     *
     * @param amount amount (double) string
     * @return Formatted amount string
     */
    public static synchronized String formatParsedAmount(String amount) {
        // Malformed or null input is formatted as 0.00, because parseAmount returns 0.0 for both.
        BigDecimal parsedAmount = parseAmount(amount);
        return formatAmountFixed(parsedAmount, 2, 2, true);
    }

    /**
     * Format (group and show decimals) the given amount
     *
     * @param amount amount
     * @return Formatted string with a locale specific thousand grouping separator inserted.
     */
    public static synchronized String formatAmount(BigDecimal amount) {
        return formatAmountFixed(amount, 2, 2, true);
    }


    /**
     * Format a given amount in plain format e.g. "1234567.89" <- 1234567.89
     *
     * @param amount amount
     * @return Formatted (e.g. "1234567.89")  string with two decimals and no grouping separator used
     */
    public static synchronized String formatPlainAmount(BigDecimal amount) {
        // A new instance per call. '.' is always the decimal separator here, whatever the region
        // settings.
        DecimalFormat plainAmountFormat = new DecimalFormat();
        DecimalFormatSymbols decimalFormatSymbols = plainAmountFormat.getDecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');

        plainAmountFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        plainAmountFormat.setDecimalSeparatorAlwaysShown(true);
        plainAmountFormat.setMinimumFractionDigits(2);
        // Uses DecimalFormat's default HALF_EVEN rounding: 1234567.885 gives "1234567.88". Unlike
        // formatAmount, null is not accepted.
        plainAmountFormat.setMaximumFractionDigits(2);
        plainAmountFormat.setGroupingUsed(false);
        plainAmountFormat.setNegativePrefix("-");

        return plainAmountFormat.format(amount);
    }

    /**
     * Format (group and show decimals) the given amount and
     * add selected regions/currency symbol to the end of the string
     *
     * @param amountInCents amount to format
     * @return Formatted amount with a locale specific thousand grouping separator inserted and currency added
     */
    public static synchronized String formatAmountWithCurrency(BigDecimal amountInCents) {
        // The amount is formatted as given, with no unit conversion. The result is "<amount>
        // <symbol>" with one space.
        String value = formatAmount(amountInCents);
        return value + " " + RegionConfig.getInstance().getCurrencySymbol();
    }

    /**
     * The amount with exactly fractionDigits decimals, grouped, then one space and the region's
     * currency symbol.
     */
    public static synchronized String formatAmountWithCurrency(BigDecimal amount, int fractionDigits) {
        return formatAmountFixed(amount, fractionDigits, fractionDigits, true) + " " + RegionConfig.getInstance().getCurrencySymbol();
    }

    public static synchronized String formatAmountWithMaxAndMinDecimal(BigDecimal amount, int maxFractionDigits, int minFractionDigits, boolean showGrouping) {
        return formatAmountFixed(amount, maxFractionDigits, minFractionDigits, showGrouping);
    }

    /**
     * Parses an amount typed by the user, as parseAmount does.
     */
    public static BigDecimal str2BigDecimal(String amountString) {
        return parseAmount(amountString);
    }

    /**
     * The date as the backend takes it in searches and acceptances, e.g. "2016-07-21".
     */
    public static String formatDateSearch(Date date) {
        return formatIsoDate(date);
    }

    /*
    * Formats a given amount with the given number of fraction digits, rounding down.
    */
    public static synchronized String formatAmountRoundDown(BigDecimal amount, int fractionDigits) {
        return formatAmountWithRounding(amount, fractionDigits, RoundingMode.DOWN);
    }

    /**
     * Format (group and show decimals) the given amount
     *
     * @param amount         amount
     * @param fractionDigits Number of digits shown after decimal separator
     * @param roundingMode   How to round off the number - default is RoundingMode.HALF_UP
     * @return Formatted  string with a locale specific thousand grouping separator inserted.
     */
    public static synchronized String formatAmountWithRounding(BigDecimal amount, int fractionDigits, RoundingMode roundingMode) {
        if (amount == null) {
            return "";
        }

        // Cloned so changing rounding and digit settings does not alter the shared
        // localAmountFormat.
        DecimalFormat amountFormat = (DecimalFormat) localAmountFormat.clone();

        if (roundingMode == null) {
            amountFormat.setRoundingMode(RoundingMode.HALF_UP);
        } else {
            amountFormat.setRoundingMode(roundingMode);
        }

        amountFormat.setGroupingUsed(true);
        // With 0 fraction digits no trailing separator is printed, e.g. "1,234" rather than
        // "1,234.".
        amountFormat.setDecimalSeparatorAlwaysShown(false);

        // If fraction digits < 0 just make it 0
        if (fractionDigits < 0) {
            fractionDigits = 0;
        }

        // Max is set before min, so both end up equal to fractionDigits. With DOWN, 9.999 at 2
        // digits gives "9.99".
        amountFormat.setMaximumFractionDigits(fractionDigits);
        amountFormat.setMinimumFractionDigits(fractionDigits);

        String value = amountFormat.format(amount);
        return RegionConfig.getInstance().formatWithSymbol(value);
    }

    /**
     * Format (group and show decimals) the given amount
     *
     * @param amount            amount
     * @param maxFractionDigits if value is 0 - then min is set to 0
     * @param minFractionDigits minimum fraction digits
     * @param showGrouping      To show grouping separator in output format or not
     * @return Formatted  string with a locale specific thousand grouping separator inserted.
     */
    public static synchronized String formatAmountFixed(BigDecimal amount, int maxFractionDigits, int minFractionDigits, boolean showGrouping) {
        // Cloned so the shared localAmountFormat is never mutated.
        DecimalFormat amountFormat = (DecimalFormat) localAmountFormat.clone();

        if (amount == null) {
            return "";
        }

        // HALF_UP on BigDecimal: 2.345 at 2 digits gives 2.35.
        amountFormat.setRoundingMode(RoundingMode.HALF_UP);
        amountFormat.setGroupingUsed(showGrouping);
        amountFormat.setDecimalSeparatorAlwaysShown(false);

        // If fraction digits is 0 no decimals are shown
        if (maxFractionDigits == 0) {
            amountFormat.setMaximumFractionDigits(0);
            amountFormat.setMinimumFractionDigits(0);
        } else {
            amountFormat.setMaximumFractionDigits(maxFractionDigits);
            // If min exceeds max, DecimalFormat raises max to min, so min wins. With ',' grouping
            // and '.' decimal, (1234.5, 2, 2, true) gives "1,234.50".
            amountFormat.setMinimumFractionDigits(minFractionDigits);
        }
        return amountFormat.format(amount);
    }

    /**
     * Format given date as a date and time e.g. "12-11-2013 12:44"
     *
     * @param date Date to be formatted to string
     * @return Formatted string
     */
    public static synchronized String formatDateTime(Date date) {
        if (date == null) {
            return "";
        }
        return dateTimeFormat.format(date);
    }

    /**
     * Format given date as a date only e.g. "12.11.2013"
     *
     * @param date Date to be formatted to string
     * @return Formatted string
     */
    public static synchronized String formatDottedDate(Date date) {
        if (date == null) {
            return "";
        }
        return dottedDateFormat.format(date);
    }

    /**
     * Format given date as a date only ISO format e.g. "2016-07-21"
     *
     * @param date Date to be formatted to string
     * @return Formatted string
     */
    public static synchronized String formatIsoDate(Date date) {
        if (date == null) {
            return "";
        }
        return isoDateFormat.format(date);
    }

    /**
     * Format given date as a date only but with a smaller year
     * e.g. "12.11.13"
     *
     * @param date Date to be formatted to string
     * @return Formatted string
     */
    public static synchronized String formatShortDotted(Date date) {
        if (date == null) {
            return "";
        }
        return shortDottedFormat.format(date);
    }

    /**
     * Join two strings together separated by " · " dot
     *
     * @param date1
     * @param date2
     * @return date1 + " · " + date2
     */
    public static String joinWithDot(String date1, String date2) {
        return joinWithSeparator(date1, date2, "·");
    }

    /**
     * Plain concatenation: a null argument appears as "null" in the result.
     */
    public static String joinWithSeparator(String string1, String string2, String separator) {
        return string1 + " " + separator + " " + string2;
    }

    /**
     * Format given date e.g. "28. January 2015"
     *
     * @param date Date to be formatted to string
     * @return Formatted string
     */
    public static synchronized String formatLongDate(Date date) {
        if (date == null) {
            return "";
        }
        return longDateFormat.format(date);
    }

    /**
     * Format Date only "dd.MM.yyyy" no time please ...
     *
     * @param date
     * @return Date in format "dd.MM.yyyy"
     * @deprecated
     */
    @Deprecated
    public static synchronized String formatDateOnly(Date date) {
        if (date != null) {
            return dateDisplayFormat.format(date);
        } else {
            return "";
        }
    }

    /**
     * Format given date as a date and time joined by "·" dot
     * dates are formatted to user format - e.g. "12.11.2013 · 12:45"
     *
     * @param date Date to be formatted to string
     * @return Formatted string
     */
    public static synchronized String formatDateAndTime(Date date) {
        if (date != null) {
            // Both formats run inside the class lock, so date and time come from one consistent
            // call.
            return joinWithDot(dateDisplayFormat.format(date), timeDisplayFormat.format(date));
        } else {
            return "";
        }
    }

    /**
     * Same as formatDateAndTime but with a caller-chosen separator, padded with single spaces.
     */
    public static synchronized String formatDateAndTimeSeparated(Date date, String separator) {
        if (date != null) {
            return joinWithSeparator(dateDisplayFormat.format(date), timeDisplayFormat.format(date), separator);
        } else {
            return "";
        }
    }

    public static String formatDistance(int distanceMeters) {
        // Precision "00" means zero decimals, rounded half up: 1499 gives "1 km" and 1500 gives "2
        // km". Negative values use the metre branch.
        if (distanceMeters >= 1000) {
            // Uses the default locale for formatting.
            return String.format("%.00f", distanceMeters / 1000f) + " km";
        } else {
            return distanceMeters + " m";
        }
    }

    /**
     * Format Time only "HH:mm"
     *
     * @param date
     * @return Date in format "HH:mm"
     */
    public static synchronized String formatTime(Date date) {
        if (date != null) {
            return timeDisplayFormat.format(date);
        } else {
            return "";
        }
    }

    /**
     * Get a localized month name from an integer where 1 = January, 2 = February ... etc
     * (0 and 12 both give December).
     * This method will return null if value is below 0 or above 12
     *
     * @param ctx   Application "Context"
     * @param month int month value
     * @return A month string e.g. "January" or null if value is invalid
     */
    public static String getMonthName(Context ctx, int month) {
        // Month 0 is treated like 12, so callers using zero-based December still get a name.
        switch (month) {
            case 0:
            case 12:
                return ctx.getString(R.string.month_december);
            case 1:
                return ctx.getString(R.string.month_january);
            case 2:
                return ctx.getString(R.string.month_february);
            case 3:
                return ctx.getString(R.string.month_march);
            case 4:
                return ctx.getString(R.string.month_april);
            case 5:
                return ctx.getString(R.string.month_may);
            case 6:
                return ctx.getString(R.string.month_june);
            case 7:
                return ctx.getString(R.string.month_july);
            case 8:
                return ctx.getString(R.string.month_august);
            case 9:
                return ctx.getString(R.string.month_september);
            case 10:
                return ctx.getString(R.string.month_october);
            case 11:
                return ctx.getString(R.string.month_november);
            default:
        }
        // Reached for values below 0 or above 12.
        return null;
    }

    /**
     * Parse a ISO date e.g. 2015-01-10 (Excluding TIME) into a Date object
     *
     * @param isoDate ISO date e.g. 2015-07-30
     * @return Date object or null if the isoDate is null or is malformed
     */
    public static synchronized Date parseIsoDate(String isoDate) {
        if (isoDate == null) {
            return null;
        }

        try {
            return isoDateFormat.parse(isoDate);
        } catch (ParseException e) {
            return null;
        }
    }
}
