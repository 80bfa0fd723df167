/*
 * Reports which navigation tab was chosen by mapping each TabDestination to a label whenever value
 * is read. TipAFriend gains spaces and becomes "Tip A Friend".
 */
package app.analytics.properties

import app.action.TabDestination
import app.core.base.Property

public class NavItemNameProperty(
    private val navItemName: TabDestination
) : Property<String>(name = "Nav Item Name") {
    override val value: String
        get() = when (navItemName) {
            TabDestination.Home -> "Home"
            TabDestination.Pay -> "Pay"
            TabDestination.Activities -> "Activities"
            TabDestination.Box -> "Box"
            TabDestination.Cards -> "Cards"
            TabDestination.Subscriptions -> "Subscriptions"
            TabDestination.Gifts -> "Gifts"
            TabDestination.Menu -> "Menu"
            TabDestination.TipAFriend -> "Tip A Friend"
            else -> "Unknown"
        }
}
