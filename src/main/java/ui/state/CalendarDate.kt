package ui.state

import java.time.LocalDate

/**
 * A day of the calendar, without time or zone.
 */
data class CalendarDate(val year: Int, val monthNumber: Int, val dayOfMonth: Int)

fun CalendarDate.toJavaLocalDate(): LocalDate = LocalDate.of(year, monthNumber, dayOfMonth)
