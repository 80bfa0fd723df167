/*
 * Base for analytics properties that hold a CalendarDate and report it as its formatted string.
 */
package app.analytics.properties

import app.core.base.Property
import app.format.toFormattedString
import app.setup.logUnknownValue
import ui.state.CalendarDate

abstract class DateProperty(name: String, private val date: CalendarDate) : Property<String>(name) {
    /**
     * If formatting throws, the date is logged and "Unknown" is sent instead.
     */
    final override val value: String get() = try { date.toFormattedString() } catch (e: Exception) { logUnknownValue(date); "Unknown" }
}
