/*
 * Wraps a calendar date as the "Latest Added Membership" date property.
 */
package app.analytics.properties

import ui.state.CalendarDate

public class LatestAddedMembershipDate(
    date: CalendarDate
) : DateProperty("Latest Added Membership", date)
