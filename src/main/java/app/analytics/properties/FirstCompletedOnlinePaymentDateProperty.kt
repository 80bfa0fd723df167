/*
 * Reports the first completed online payment date through DateProperty.
 */
package app.analytics.properties

import ui.state.CalendarDate

class FirstCompletedOnlinePaymentDateProperty(date: CalendarDate) : DateProperty("First Completed Online Payment", date)
