/*
 * Reports the last completed gifts payment date through DateProperty formatting.
 */
package app.analytics.properties

import ui.state.CalendarDate

class LastCompletedGiftsPaymentProperty(date: CalendarDate) : DateProperty("Last Completed Gifts Payment", date)
