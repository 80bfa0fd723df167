/*
 * Reports the first completed POS payment date through DateProperty.
 */
package app.analytics.properties

import ui.state.CalendarDate

class FirstCompletedPosPaymentDateProperty(date: CalendarDate) : DateProperty("First Completed POS Payment", date)
