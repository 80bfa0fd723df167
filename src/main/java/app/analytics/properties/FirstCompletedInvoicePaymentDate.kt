/*
 * Wraps a calendar date as the "First Completed Invoice Payment" date property.
 */
package app.analytics.properties

import ui.state.CalendarDate

public class FirstCompletedInvoicePaymentDate(
    date: CalendarDate
) : DateProperty("First Completed Invoice Payment", date)
