/*
 * Reports the last completed MyShop payment date through DateProperty formatting.
 */
package app.analytics.properties

import ui.state.CalendarDate

class LastCompletedMyShopPaymentProperty(date: CalendarDate) : DateProperty("Last Completed MyShop Payment", date)
