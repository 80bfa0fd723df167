/*
 * Wraps a calendar date as the "First Completed AppSwitch Payment" date property.
 */
package app.analytics.properties

import ui.state.CalendarDate

public class FirstCompletedAppSwitchPaymentDate(
    date: CalendarDate
) : DateProperty("First Completed AppSwitch Payment", date)
