/*
 * Computes a view's offset inside an ancestor by adding up layout positions along the parent
 * chain, then uses that offset to scroll a ScrollView so the view sits near its vertical middle.
 */
package dk.lorbelio.p2p.feature.util.extensions

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

fun View.getRelativePosition(parent: ViewGroup): Point =
        Point().apply {
            getOffsetDescendantRect(this@getRelativePosition, parent, this)
        }

private fun getOffsetDescendantRect(descendant: View, ancestor: ViewGroup, out: Point) {
    val parent = descendant.parent as ViewGroup
    out.x += descendant.left
    out.y += descendant.top

    if (parent == ancestor) {
        return
    }

    getOffsetDescendantRect(parent, ancestor, out)
}

fun ScrollView.scrollToView(view: View, delay: Long = 200L, smooth: Boolean = true) {
    postDelayed({
        // Subtracting half the scroll view's height puts the view's top at the centre; for
        // example, a top of 900 and a height of 600 scroll to 600.
        val y = view.getRelativePosition(this).y - height / 2
        if (smooth) {
            smoothScrollTo(0, y)
        } else {
            scrollTo(0, y)
        }
    }, delay)
}
