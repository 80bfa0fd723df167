/*
 * Maps a navigation destination to the label of the "Product Type" property. The getter runs the
 * when again on each access. Because the when is an expression with no else, every
 * NavigationDestination constant needs a label here before the code compiles.
 */
package app.analytics.properties

import app.action.NavigationDestination
import app.core.base.Property

class TrackerProductTypeProperty(private val trackerProductType: NavigationDestination) : Property<String>("Product Type") {
    override val value: String get() {
        // Labels follow no single rule. Some keep the name (MyShop stays "MyShop"), some are
        // upper-cased (P2p gives "P2P"), and some are split into lowercase words (ActivityList
        // gives "Activity list").
        return when (trackerProductType) {
            NavigationDestination.Pos -> "POS"
            NavigationDestination.MyShop -> "MyShop"
            NavigationDestination.Online -> "Online"
            NavigationDestination.AppSwitch -> "AppSwitch"
            NavigationDestination.Subscriptions -> "Subscriptions"
            NavigationDestination.Invoice -> "Invoice"
            NavigationDestination.WeShare -> "WeShare"
            NavigationDestination.Loyalty -> "Loyalty"
            NavigationDestination.Connect -> "Connect"
            NavigationDestination.Receipts -> "Receipts"
            NavigationDestination.StoreboxReceipts -> "Storebox receipts"
            NavigationDestination.Bonus -> "Bonus"
            NavigationDestination.Box -> "Box"
            NavigationDestination.P2p -> "P2P"
            NavigationDestination.Gifts -> "Gifts"
            NavigationDestination.ActivityList -> "Activity list"
            NavigationDestination.MerchantPayment -> "Merchant Payment"
        }
    }
}
