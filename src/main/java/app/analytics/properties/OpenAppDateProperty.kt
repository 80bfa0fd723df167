package app.analytics.properties

import ui.state.CalendarDate

/**
 * The date the app was last opened; First Open App keeps the first.
 * Formatting and its "Unknown" fallback come from DateProperty.
 */
class OpenAppDateProperty(date: CalendarDate) : DateProperty("Open App Date", date)
