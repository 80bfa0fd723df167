package app.analytics.properties

import ui.state.CalendarDate

/**
 * The date the user picked for an invoice payment.
 * Formatting and its "Unknown" fallback come from DateProperty.
 */
class SelectedPaymentDateProperty(date: CalendarDate) : DateProperty("Selected Payment Date", date)
