/*
 * Wraps a calendar date as the "First Completed Gift Payout" date property.
 */
package app.analytics.properties

import ui.state.CalendarDate

public class FirstCompletedGiftPayoutDate(
    date: CalendarDate
) : DateProperty("First Completed Gift Payout", date)
