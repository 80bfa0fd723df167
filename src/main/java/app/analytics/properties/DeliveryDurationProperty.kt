package app.analytics.properties

import ui.state.CalendarDate

/**
 * The date a scheduled gift is delivered on.
 * Formatting and its "Unknown" fallback come from DateProperty.
 */
class DeliveryDurationProperty(date: CalendarDate) : DateProperty("Delivery Duration", date)
