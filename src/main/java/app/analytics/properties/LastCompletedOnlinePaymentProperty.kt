/*
 * Reports the last completed online payment date through DateProperty formatting.
 */
package app.analytics.properties

import ui.state.CalendarDate

class LastCompletedOnlinePaymentProperty(date: CalendarDate) : DateProperty("Last Completed Online Payment", date)
