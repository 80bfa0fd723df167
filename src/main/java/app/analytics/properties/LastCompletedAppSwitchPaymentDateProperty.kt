/*
 * Reports the last completed AppSwitch payment date through DateProperty.
 */
package app.analytics.properties

import ui.state.CalendarDate

class LastCompletedAppSwitchPaymentDateProperty(date: CalendarDate) : DateProperty("Last Completed AppSwitch Payment", date)
