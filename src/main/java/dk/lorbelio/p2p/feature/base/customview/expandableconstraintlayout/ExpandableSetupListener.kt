/*
 * Runs once, on the first global layout of expandableContent, to turn the layout's own settings
 * and XML children into the inflated template. It removes itself, gives the bottom frame its
 * drawable and sets the button text from viewExpanded. It then moves the layout's background onto
 * expandableContainer, moves its padding onto expandableContent, and moves the children. Each move
 * copies the value first and clears it second, because clearing first would copy an empty
 * background or zero padding.
 */
package dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout

import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds

class ExpandableSetupListener(private val expandableLayout: ExpandableConstraintLayout) : ViewTreeObserver.OnGlobalLayoutListener {

    private fun setExpandButtonText() {
        expandableLayout.findViewById<Button>(ViewIds.expandButton).text = when {
            expandableLayout.viewExpanded -> expandableLayout.shrinkViewText
            else -> expandableLayout.expandViewText
        }
    }

    private fun copyPaddingToContent() {
        expandableLayout.findViewById<ConstraintLayout>(ViewIds.expandableContent).run {
            setPadding(expandableLayout.paddingLeft, expandableLayout.paddingTop, expandableLayout.paddingRight, expandableLayout.paddingBottom)
        }

        (expandableLayout as View).run {
            setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Only the inflated frame with id w_expandable_view_data_frame is skipped. removeViewAt shifts
     * later children down, so the index advances only past that frame. With [frame, A, B], the
     * frame moves the index to 1, A is removed to give [frame, B], then B is removed and the loop
     * ends.
     */
    private fun moveChildrenToContent() {
        var index = 0
        while(expandableLayout.childCount > index) {
            val child = expandableLayout.getChildAt(index)
            if(child?.id == R.id.w_expandable_view_data_frame) {
                index++
                continue
            }
            // A view can have only one parent, so it is detached here before addView.
            expandableLayout.removeViewAt(index)
            expandableLayout.findViewById<ConstraintLayout>(ViewIds.expandableContent).addView(child)
        }
    }

    override fun onGlobalLayout() {
        //Ensure that it's only called once
        expandableLayout.findViewById<ConstraintLayout>(ViewIds.expandableContent).viewTreeObserver.removeOnGlobalLayoutListener(this)

        expandableLayout.findViewById<FrameLayout>(ViewIds.expandableBottomFrame).background = AppCompatResources.getDrawable(expandableLayout.context, R.drawable.ic_rectangle)
        setExpandButtonText()
        expandableLayout.findViewById<ConstraintLayout>(ViewIds.expandableContainer).background = expandableLayout.background
        expandableLayout.background = null

        copyPaddingToContent()
        moveChildrenToContent()
    }
}
