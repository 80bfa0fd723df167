package app.analytics.properties

import ui.state.CalendarDate

/**
 * The date the user added a membership for the first time.
 * Formatting and its "Unknown" fallback come from DateProperty.
 */
class FirstAddedMembershipDateProperty(date: CalendarDate) : DateProperty("First Added Membership", date)
