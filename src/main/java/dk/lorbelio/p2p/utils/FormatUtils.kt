/*
 * Formats account numbers, money amounts, dates and times for display in the app. The amount
 * formatters build their DecimalFormat from string resources, so the decimal and grouping
 * characters follow the app's resources rather than the device locale. Several date helpers pin
 * the GMT time zone while others use the device default, so the same instant can print differently
 * between them. Most nullable-input wrappers pass null straight through or hand it to
 * DateAmountFormatter.
 */
@file:JvmName("FormatUtils")

package dk.lorbelio.p2p.utils

import android.annotation.SuppressLint
import android.content.Context
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.helper.RegionConfig
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

/**
 * Only the Danish and Finnish regions are handled; any other region throws
 * IllegalArgumentException instead of returning a string.
 */
fun formatAccountForCountry(accountNumber: String, countryHelper: RegionConfig): String {
    return when {
        countryHelper.isDanish -> formatAccountNumber(accountNumber)
        countryHelper.isFinnish -> accountNumber
        else -> throw IllegalArgumentException(
            "Unhandled country: ${RegionConfig.getInstance().getRegion().name}"
        )
    }
}

/**
 * Always prints exactly two fraction digits, with grouping and HALF_UP rounding, e.g. 1234.5
 * becomes 1,234.50 when the resources give ',' for grouping and '.' for decimal.
 */
fun BigDecimal.formatAmount(context: Context): String {
    return formatWithDigits(context, this, 2, 2, true)
}

/**
 * Drops the fraction only when the amount rounds to a whole number: 12.004 rounds to 12.00 and
 * prints as 12, while 12.5 prints as 12.50.
 */
fun BigDecimal.formatAmountOptionalDecimals(context: Context): String {
    val format = createDecimalFormat(context)
    val rounded = setScale(2, RoundingMode.HALF_UP)
    var amount: String
    try {
        // Throws ArithmeticException when the rounded value has a non-zero fraction, which is how
        // the two-digit branch below is chosen.
        val intValue = rounded.toBigIntegerExact()
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = 0
        format.isDecimalSeparatorAlwaysShown = false
        amount = format.format(intValue)
    } catch (e: Exception) {
        // Not a whole number, so fall back to two fraction digits
        if (e !is ArithmeticException) {
            // Only unexpected exceptions are logged, because ArithmeticException is the normal
            // signal for a fractional amount.
            Timber.e(e, "Unable to format $this")
        }
        format.minimumFractionDigits = 2
        format.maximumFractionDigits = 2
        amount = format.format(rounded)
    }

    return amount
}

private fun formatWithDigits(
    context: Context,
    amount: BigDecimal,
    maximumFractionDigits: Int,
    minimumFractionDigits: Int,
    groupingUsed: Boolean
): String {
    val format = createDecimalFormat(context)
    // Set explicitly because DecimalFormat otherwise rounds HALF_EVEN, so 0.125 would print as
    // 0.12 instead of 0.13.
    format.roundingMode = RoundingMode.HALF_UP
    format.isGroupingUsed = groupingUsed
    format.isDecimalSeparatorAlwaysShown = false
    // A maximum of 0 forces the minimum to 0 as well, since a minimum above the maximum would
    // otherwise raise the maximum.
    if (maximumFractionDigits == 0) {
        format.maximumFractionDigits = 0
        format.minimumFractionDigits = 0
    } else {
        format.maximumFractionDigits = maximumFractionDigits
        format.minimumFractionDigits = minimumFractionDigits
    }
    return format.format(amount)
}

/**
 * Same output as formatDate(Calendar); null returns null.
 */
fun formatExpiryDate(input: Calendar?): String? = input?.let { formatCardExpiry(it) }

/**
 * The two-digit-year form of a card's valid date, e.g. "05/27".
 */
fun formatDate(input: Calendar?): String? = input?.let { formatCardExpiry(it) }

fun formatDate(date: Date?): String = DateAmountFormatter.formatDottedDate(date)

fun formatTime(date: Date?): String = DateAmountFormatter.formatTime(date)

fun formatAmount(amount: BigDecimal?): String = DateAmountFormatter.formatAmount(amount)

fun formatDateLong(date: Date?): String = DateAmountFormatter.formatLongDate(date)

fun Date.formatDottedDate(): String = DateAmountFormatter.formatDottedDate(this)

fun BigDecimal.formatAmountWithCurrency(): String = DateAmountFormatter.formatAmountWithCurrency(this)

@SuppressLint("SimpleDateFormat")
fun formatCardExpiry(input: Calendar): String {
    // MM/yy prints a two-digit month and two-digit year, such as 05/27.
    val format = SimpleDateFormat("MM/yy")
    // The month and year come from the Calendar's instant read in GMT, not from the Calendar's own
    // time zone.
    format.timeZone = TimeZone.getTimeZone("GMT")
    return format.format(input.time)
}

fun formatDateLabel(input: String, languageCode: String, context: Context): String {
    return try {
        // Needs an ISO text with an offset or zone; anything else is caught below and gives an
        // empty label.
        val instant = ZonedDateTime.parse(input)
        val dayOfMonth = instant.dayOfMonth
        val month = instant.month.value
        val monthName = DateAmountFormatter.getMonthName(context, month)
        // The codes match only in upper case; for day 3 of month 5, FI gives "3.5" with no month
        // name, and unknown codes use the English order.
        when (languageCode) {
            "DA" -> "${dayOfMonth}. $monthName"
            "EN" -> "${monthName} ${dayOfMonth}"
            "FI" -> "${dayOfMonth}.${month}"
            else -> "${monthName} ${dayOfMonth}"
        }
    } catch (e: DateTimeParseException) {
        ""
    }
}

fun formatAccountNumber(accountNumber: String): String {
    // Splits after the first four characters, so "12345678" becomes "1234 5678"; input shorter
    // than four characters throws StringIndexOutOfBoundsException.
    val regNr = accountNumber.substring(0, 4)
    val no = accountNumber.substring(4)
    return "$regNr $no"
}

fun formatDateTime(date: Date): String {
    // Uses the device's default locale and time zone, unlike formatIsoDate.
    return SimpleDateFormat("dd.MM.yyyy HH:mm").format(date)
}

/**
 * Converts a Date to String, formatted as ISO8601.
 * Returns the string formatted in the standard ISO8601 format in the GMT timezone.
 *
 * @param date Date to convert into ISO8601 string
 * @return ISO8601 formatted string
 */
fun formatIsoDate(date: Date): String {
    // The Z pattern writes the offset without a colon, giving text ending in ".000+0000" once the
    // zone is GMT.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
    format.timeZone = TimeZone.getTimeZone("GMT")
    return format.format(date)
}

fun formatDateTimeWithWeekday(date: Date, countryHelper: RegionConfig): String {
    return SimpleDateFormat("EEE dd.MM.yyyy HH:mm", countryHelper.getAppLocale()).format(date)
}

/**
 * The last chunk may be shorter, e.g. "12345" with size 2 and " " gives "12 34 5".
 */
fun String.chunkAndJoin(size: Int, separator: String): String {
    return chunked(size).joinToString(separator)
}

private fun createDecimalFormat(context: Context): DecimalFormat {
    val format = DecimalFormat()
    val decimalFormatSymbols = format.decimalFormatSymbols
    // single() throws unless each separator resource is exactly one character.
    decimalFormatSymbols.decimalSeparator = context.getString(R.string.decimal_separator).single()
    decimalFormatSymbols.groupingSeparator = context.getString(R.string.grouping_separator).single()
    format.decimalFormatSymbols = decimalFormatSymbols
    // The callers override this and the fraction digits, so these are only defaults.
    format.isDecimalSeparatorAlwaysShown = true
    format.minimumFractionDigits = 2
    format.isGroupingUsed = true
    format.groupingSize = 3
    format.negativePrefix = "-"
    return format
}
