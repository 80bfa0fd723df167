/*
 * Reports the last completed payment date of any kind through DateProperty.
 */
package app.analytics.properties

import ui.state.CalendarDate

class LastCompletedPaymentProperty(date: CalendarDate) : DateProperty("Last Completed Payment", date)
