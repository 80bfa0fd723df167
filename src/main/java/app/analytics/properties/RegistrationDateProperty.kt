/*
 * Reports the registration date through DateProperty.
 */
package app.analytics.properties

import ui.state.CalendarDate

class RegistrationDateProperty(date: CalendarDate) : DateProperty("Registration Date", date)
