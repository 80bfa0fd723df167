/*
 * Badge text caps counts above 9 as "9+"; only positive counts display.
 */
package dk.lorbelio.p2p.feature.profile.model

internal val ProfileMenuListItem.badgeCountText get() =
    if (badgeCount > 9) "9+" else "$badgeCount"

internal fun ProfileMenuListItem.shouldDisplayBadge() = badgeCount > 0
