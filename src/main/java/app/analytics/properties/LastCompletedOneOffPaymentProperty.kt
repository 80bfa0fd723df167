/*
 * Reports the last completed one-off payment date through DateProperty formatting.
 */
package app.analytics.properties

import ui.state.CalendarDate

class LastCompletedOneOffPaymentProperty(date: CalendarDate) : DateProperty("Last Completed One-Off Payment", date)
