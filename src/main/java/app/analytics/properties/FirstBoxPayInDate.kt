/*
 * Wraps a calendar date as the "First Box Pay In" date property.
 */
package app.analytics.properties

import ui.state.CalendarDate

public class FirstBoxPayInDate(
    date: CalendarDate
) : DateProperty("First Box Pay In", date)
