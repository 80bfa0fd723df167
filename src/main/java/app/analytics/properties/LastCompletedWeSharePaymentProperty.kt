package app.analytics.properties

import ui.state.CalendarDate

/**
 * The date of the latest completed WeShare payment.
 * Formatting and its "Unknown" fallback come from DateProperty.
 */
class LastCompletedWeSharePaymentProperty(date: CalendarDate) : DateProperty("Last Completed WeShare Payment", date)
