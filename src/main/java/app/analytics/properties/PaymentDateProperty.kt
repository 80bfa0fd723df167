package app.analytics.properties

import ui.state.CalendarDate

/**
 * The date an invoice was paid on.
 * Formatting and its "Unknown" fallback come from DateProperty.
 */
class PaymentDateProperty(date: CalendarDate) : DateProperty("Payment Date", date)
