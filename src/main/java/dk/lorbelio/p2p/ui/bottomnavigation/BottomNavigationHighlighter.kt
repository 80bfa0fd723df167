/*
 * Sets the badge flag on each bottom-navigation tab from a list of highlighted profile menu items.
 * A tab gets a badge when its own item is highlighted. The profile tab also gets a badge when any
 * highlighted item has no tab of its own.
 */
@file:JvmName("BottomNavigationHighlighter")

package dk.lorbelio.p2p.ui.bottomnavigation

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItem
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import app.navigation.BottomNavigationItem

private fun shouldSelectItem(
    item: BottomNavigationItem,
    highlightedMenuItemProfiles: List<ProfileMenuItem>,
    itemsNotOnBottomNavigationBar: List<ProfileMenuItem?>
): Boolean {
    // Highlighted items without a tab of their own are marked on the profile tab
    return (item.profileMenuItem in highlightedMenuItemProfiles) ||
        (itemsNotOnBottomNavigationBar.isNotEmpty() &&
            item.destinationId == R.id.profileFragment)
}

/**
 * Every item's showBadge is overwritten, so a tab that is no longer highlighted loses its badge.
 * Example: with highlighted [A, C] and tabs for A, B and profile, itemsNotOnBottomNavigationBar is
 * [C]. A and profile get badges and B does not.
 */
fun updateItemSelection(
    highlightedItems: List<HighlightedMenuItem>,
    bottomNavigationItems: List<BottomNavigationItem>
) {
    val highlightedMenuItemProfiles = highlightedItems.map { it.profileMenuItem }
    val bottomNavigationItemsProfiles = bottomNavigationItems.map { it.profileMenuItem }

    val itemsNotOnBottomNavigationBar =
        highlightedMenuItemProfiles
            .minus(bottomNavigationItemsProfiles)

    for (item in bottomNavigationItems) {
        item.showBadge = shouldSelectItem(
            item,
            highlightedMenuItemProfiles,
            itemsNotOnBottomNavigationBar
        )
    }
}
