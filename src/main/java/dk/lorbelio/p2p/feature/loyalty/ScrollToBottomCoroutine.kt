/*
 * Waits briefly, then smooth-scrolls the ScrollView so that the bottom of its last child, plus
 * bottom padding, comes into view.
 */
package dk.lorbelio.p2p.feature.loyalty

import android.widget.ScrollView
import kotlinx.coroutines.delay

private suspend fun scrollToBottom(scrollView: ScrollView) {
    delay(200L)
    with (scrollView) {
        val bottom = getChildAt(childCount - 1).bottom + paddingBottom
        val delta = bottom - (scrollY + height)
        smoothScrollBy(0, delta)
    }
}
