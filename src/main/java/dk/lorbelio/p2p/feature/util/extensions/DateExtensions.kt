/*
 * Compares java.util.Date values by converting epoch milliseconds to java.time values, counting
 * days or comparing calendar dates.
 */
package dk.lorbelio.p2p.feature.util.extensions

import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.Date

/**
 * Determines days between two dates. A negative number means [endDate] [is before] [this].
 */
fun Date.daysBetween(endDate: Date): Int =
    Duration.between(
        Instant.ofEpochMilli(this.time).atZone(ZoneId.systemDefault()).toLocalDateTime(),
        Instant.ofEpochMilli(endDate.time).atZone(ZoneId.systemDefault()).toLocalDateTime()
    ).toDays().toInt()

/**
 * Only the local date in zoneId counts, so 23:59 and 00:01 the next day differ.
 */
fun Date.isSameDay(date: Date, zoneId: ZoneId = ZoneId.systemDefault()) =
    Instant.ofEpochMilli(this.time).atZone(zoneId).toLocalDate()
        .isEqual(Instant.ofEpochMilli(date.time).atZone(zoneId).toLocalDate())

/**
 * Also true for an earlier time on the same system-zone day.
 */
fun Date.isSameDayOrAfter(date: Date) =
    this.isSameDay(date) || this.after(date)
