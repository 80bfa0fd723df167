package app.analytics.properties

import ui.state.CalendarDate

/**
 * The date of the latest login.
 * Formatting and its "Unknown" fallback come from DateProperty.
 */
class LastLoginProperty(date: CalendarDate) : DateProperty("Last Login", date)
