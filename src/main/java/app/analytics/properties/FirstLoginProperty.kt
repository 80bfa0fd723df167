/*
 * Reports the first login date through DateProperty under "First Login".
 */
package app.analytics.properties

import ui.state.CalendarDate

class FirstLoginProperty(date: CalendarDate) : DateProperty("First Login", date)
