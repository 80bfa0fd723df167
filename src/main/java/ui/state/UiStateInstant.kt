package ui.state

import java.time.LocalDateTime

/**
 * A moment as the clock on the wall shows it in one time zone.
 */
class UiStateInstant(val dateTime: LocalDateTime) {
    fun toCalendarDate(): CalendarDate = CalendarDate(dateTime.year, dateTime.monthValue, dateTime.dayOfMonth)
}
