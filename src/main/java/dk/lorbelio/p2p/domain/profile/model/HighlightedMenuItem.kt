/*
 * Couples a profile menu item with the highlight id attached to it.
 */
package dk.lorbelio.p2p.domain.profile.model

data class HighlightedMenuItem(
        val profileMenuItem: ProfileMenuItem,
        val highlightId: String
)
