/*
 * Reports the first completed WeShare payment date through DateProperty.
 */
package app.analytics.properties

import ui.state.CalendarDate

class FirstCompletedWeSharePaymentDateProperty(date: CalendarDate) : DateProperty("First Completed WeShare Payment", date)
