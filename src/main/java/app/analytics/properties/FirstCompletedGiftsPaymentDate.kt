/*
 * Wraps a calendar date as the "First Completed Gifts Payment" date property.
 */
package app.analytics.properties

import ui.state.CalendarDate

public class FirstCompletedGiftsPaymentDate(
    date: CalendarDate
) : DateProperty("First Completed Gifts Payment", date)
