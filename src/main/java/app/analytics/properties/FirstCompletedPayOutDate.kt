package app.analytics.properties

import ui.state.CalendarDate

/**
 * Wraps a calendar date as the "First Completed Pay Out" date property.
 */
public class FirstCompletedPayOutDate(
    date: CalendarDate
) : DateProperty("First Completed Pay Out", date)
