/*
 * Wraps a calendar date as the "Activity Created" date property.
 */
package app.analytics.properties

import ui.state.CalendarDate

public class ActivityCreatedDate(
    date: CalendarDate
) : DateProperty("Activity Created", date)
