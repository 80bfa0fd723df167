package dk.lorbelio.p2p.ui.bottomnavigation

import app.navigation.BottomNavigationItem
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItem
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which bottom tab of the home screen gets the highlight badge. */
class BottomNavigationHighlighterTest {

    private fun tabs() = listOf(
        BottomNavigationItem(R.id.mainFragment, R.id.mainFragment, 0, 0),
        BottomNavigationItem(R.id.marketplacePageFragment, R.id.marketplacePageFragment, 0, 0, ProfileMenuItem.GIFTS),
        BottomNavigationItem(R.id.profileFragment, R.id.profileFragment, 0, 0)
    )

    private fun badged(items: List<BottomNavigationItem>) = items.filter { it.showBadge }.map { it.destinationId }

    @Test
    fun aHighlightedItemWithItsOwnTabBadgesThatTab() {
        val items = tabs()

        updateItemSelection(listOf(HighlightedMenuItem(ProfileMenuItem.GIFTS, "h1")), items)

        assertEquals(listOf(R.id.marketplacePageFragment), badged(items))
    }

    @Test
    fun aHighlightedItemWithoutATabBadgesTheProfileTab() {
        val items = tabs()

        updateItemSelection(listOf(HighlightedMenuItem(ProfileMenuItem.BOX, "h2")), items)

        assertEquals(listOf(R.id.profileFragment), badged(items))
    }

    @Test
    fun noHighlightsClearEveryBadge() {
        val items = tabs()
        updateItemSelection(listOf(HighlightedMenuItem(ProfileMenuItem.GIFTS, "h1")), items)

        updateItemSelection(emptyList(), items)

        assertEquals(emptyList<Int>(), badged(items))
    }
}
