/*
 * Wraps a calendar date as the "First Completed One-Off Payment" date property.
 */
package app.analytics.properties

import ui.state.CalendarDate

public class FirstCompletedOneOffPaymentDate(
    date: CalendarDate
) : DateProperty("First Completed One-Off Payment", date)
