/*
 * Reports the first completed P2P payment date through DateProperty.
 */
package app.analytics.properties

import ui.state.CalendarDate

class FirstCompletedP2pPaymentDateProperty(date: CalendarDate) : DateProperty("First Completed P2P Payment", date)
