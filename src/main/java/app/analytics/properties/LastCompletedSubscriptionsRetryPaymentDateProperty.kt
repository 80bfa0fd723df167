package app.analytics.properties

import ui.state.CalendarDate

/**
 * The date of the latest completed subscription retry payment.
 * Formatting and its "Unknown" fallback come from DateProperty.
 */
class LastCompletedSubscriptionsRetryPaymentDateProperty(date: CalendarDate) : DateProperty("Last Completed Subscriptions Retry Payment", date)
