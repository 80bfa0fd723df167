/*
 * Builds the bottom-navigation tab list. A feature flag picks the home tab, and the fixed pay,
 * activities, gifts and menu tabs follow it. The list is rebuilt on every getItems call, so a
 * changed flag takes effect on the next call. Every item uses the same resource id for menuId and
 * destinationId.
 */
package app.navigation

import app.features.FeatureFlags
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem

open class BottomNavigationProvider(private val features: FeatureFlags) : ItemSource {
    /**
     * Returns a fresh mutable list exposed as List. The order of the add calls is the tab order,
     * so either flag state gives five entries.
     */
    override fun getItems(): List<BottomNavigationItem> = mutableListOf<BottomNavigationItem>().apply {
        // With the facelift flag on, home routes to homeFragment; otherwise it routes to
        // mainFragment, with the same title and icon either way.
        if (features.isHomeScreenFaceliftEnabled()) {
            add(
                BottomNavigationItem(
                    menuId = R.id.homeFragment,
                    destinationId = R.id.homeFragment,
                    title = R.string.tab_bar_home_item,
                    icon = R.drawable.selector_bottom_navigation_home
                )
            )
        } else {
            add(
                BottomNavigationItem(
                    menuId = R.id.mainFragment,
                    destinationId = R.id.mainFragment,
                    title = R.string.tab_bar_home_item,
                    icon = R.drawable.selector_bottom_navigation_home
                )
            )
        }
        add(
            BottomNavigationItem(
                menuId = R.id.payFragment,
                destinationId = R.id.payFragment,
                title = R.string.tab_bar_pay_item,
                icon = R.drawable.selector_bottom_navigation_pay
            )
        )
        add(
            BottomNavigationItem(
                menuId = R.id.activityListFragment,
                destinationId = R.id.activityListFragment,
                title = R.string.tab_bar_activities_item,
                icon = R.drawable.selector_bottom_navigation_activities
            )
        )
        // Only the gifts tab carries a ProfileMenuItem. Its badge starts off and can be switched
        // later because showBadge is a var.
        add(
            BottomNavigationItem(
                menuId = R.id.marketplacePageFragment,
                destinationId = R.id.marketplacePageFragment,
                title = R.string.tab_bar_gifts_item,
                icon = R.drawable.selector_bottom_navigation_gifts,
                profileMenuItem = ProfileMenuItem.GIFTS,
                showBadge = false
            )
        )
        add(
            BottomNavigationItem(
                menuId = R.id.profileFragment,
                destinationId = R.id.profileFragment,
                title = R.string.tab_bar_menu_item,
                icon = R.drawable.selector_bottom_navigation_menu
            )
        )
    }
}
