/*
 * Reports the date the app was first opened through DateProperty under "First Open App".
 */
package app.analytics.properties

import ui.state.CalendarDate

class FirstOpenAppProperty(date: CalendarDate) : DateProperty("First Open App", date)
