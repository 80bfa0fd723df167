/*
 * Decides once, after contentLoaded becomes true, whether the bottom frame should appear because
 * the content runs past the layout's visible area. The check is posted on rootView, so it runs
 * after the current layout pass. It compares the bottom of the layout's drawing rect with the
 * bottom of the last content child that has a height, plus the content's bottom padding. It can
 * only show the frame, never hide it.
 */
package dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import dk.lorbelio.p2p.ViewIds

class ExpandableVisibilityListener(private val expandableLayout: ExpandableConstraintLayout) : ViewTreeObserver.OnGlobalLayoutListener {

    private fun findLastNonEmptyChild(parentLayout: ConstraintLayout): View? {
        // For heights [40, 0], index 0 is chosen; if every child has height 0, null is returned.
        val lastIndex = (0 until parentLayout.childCount).lastOrNull { parentLayout.getChildAt(it).height != 0 } ?: return null
        return parentLayout.getChildAt(lastIndex)
    }

    private fun isContentFullyVisible(): Boolean {
        val contentLayout = expandableLayout.findViewById<ConstraintLayout>(ViewIds.expandableContent)

        // Empty content counts as fully visible, so the frame stays as it is.
        if(contentLayout.childCount == 0) {
            return true
        }

        val rect = Rect()
        expandableLayout.getDrawingRect(rect)

        val lastChild = findLastNonEmptyChild(contentLayout) ?: return true
        // For y 100, height 50 and bottom padding 16, rect.bottom must be at least 166.
        val lastChildBottom = lastChild.y + lastChild.height

        return rect.bottom >= (lastChildBottom + contentLayout.paddingBottom)
    }

    private fun showFrameIfNeeded() {
        if(!isContentFullyVisible()) {
            expandableLayout.findViewById<FrameLayout>(ViewIds.expandableBottomFrame).visibility = View.VISIBLE
        }
    }

    @Suppress("DEPRECATION")
    override fun onGlobalLayout() {
        //Waits for children load
        if(!expandableLayout.contentLoaded) return
        //Ensure that the listener is only called once...
        expandableLayout.findViewById<ConstraintLayout>(ViewIds.expandableContent).viewTreeObserver.removeOnGlobalLayoutListener(this)
        expandableLayout.rootView.post { showFrameIfNeeded() }
    }
}
