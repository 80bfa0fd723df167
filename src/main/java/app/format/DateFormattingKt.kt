/*
 * Converts a CalendarDate to a java.time LocalDate and renders it as zero-padded day.month.year
 * with dots between.
 */
package app.format

import ui.state.CalendarDate
import ui.state.toJavaLocalDate
import java.time.format.DateTimeFormatter

fun CalendarDate.toFormattedString(): String {
    return this.toJavaLocalDate()
        .format(
            DateTimeFormatter
                .ofPattern("dd.MM.yyyy")
        )
}
