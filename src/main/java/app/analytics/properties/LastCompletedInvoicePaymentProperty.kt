/*
 * Reports the last completed invoice payment date through DateProperty formatting.
 */
package app.analytics.properties

import ui.state.CalendarDate

class LastCompletedInvoicePaymentProperty(date: CalendarDate) : DateProperty("Last Completed Invoice Payment", date)
