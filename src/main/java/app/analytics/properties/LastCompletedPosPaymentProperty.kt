/*
 * Passes a calendar date and the label "Last Completed POS Payment" on to DateProperty, adding no
 * logic.
 */
package app.analytics.properties

import ui.state.CalendarDate

class LastCompletedPosPaymentProperty(date: CalendarDate) : DateProperty("Last Completed POS Payment", date)
