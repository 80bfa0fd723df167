/*
 * One bottom-navigation tab's resource ids, optional profile menu item and mutable badge flag.
 */
package app.navigation

import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem

data class BottomNavigationItem(
    val menuId: Int,
    val destinationId: Int,
    val title: Int,
    val icon: Int,
    val profileMenuItem: ProfileMenuItem? = null,
    var showBadge: Boolean = false
)
