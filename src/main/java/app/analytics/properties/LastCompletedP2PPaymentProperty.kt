/*
 * Reports the last completed P2P payment date through DateProperty formatting.
 */
package app.analytics.properties

import ui.state.CalendarDate

class LastCompletedP2PPaymentProperty(date: CalendarDate) : DateProperty("Last Completed P2P Payment", date)
