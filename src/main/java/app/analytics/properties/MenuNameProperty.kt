/*
 * Labels a drawer menu entry under "Menu Item Name", the same property name that
 * MenuItemNameProperty uses.
 */
package app.analytics.properties

import app.action.DrawerItem
import app.core.base.Property

class MenuNameProperty(private val navigationScreen: DrawerItem) : Property<String>(name = "Menu Item Name") {
  override val value: String
    get() = when (navigationScreen) {
      DrawerItem.Subscriptions -> "Subscriptions"
      DrawerItem.Gifts -> "Gifts"
      DrawerItem.Help -> "Help"
      // Some labels differ from the DrawerItem names: Loyalty reports "Bonus" and Wallet reports
      // "Cards".
      DrawerItem.Receipts -> "Receipts (StoreBox)"
      DrawerItem.Loyalty -> "Bonus"
      DrawerItem.Wallet -> "Cards"
      DrawerItem.News -> "News"
      DrawerItem.Box -> "Box"
      DrawerItem.TipAFriend -> "Tip a friend"
      DrawerItem.Logout -> "Logout"
    }
}
