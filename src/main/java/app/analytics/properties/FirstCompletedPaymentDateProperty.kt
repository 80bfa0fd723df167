/*
 * Reports the first completed payment date of any kind through DateProperty.
 */
package app.analytics.properties

import ui.state.CalendarDate

class FirstCompletedPaymentDateProperty(date: CalendarDate) : DateProperty("First Completed Payment", date)
