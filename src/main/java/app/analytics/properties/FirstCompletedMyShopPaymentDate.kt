/*
 * Wraps a calendar date as the "First Completed MyShop Payment" date property.
 */
package app.analytics.properties

import ui.state.CalendarDate

public class FirstCompletedMyShopPaymentDate(
    date: CalendarDate
) : DateProperty("First Completed MyShop Payment", date)
