/*
 * A ConstraintLayout that inflates its own frame and lets expandButton switch it between a
 * collapsed height of 0 and WRAP_CONTENT. A click runs toggle, which calls collapse or expand and
 * stores the new state in viewExpanded. Both methods rewrite the constraints between
 * expandableContent and expandableBottomFrame inside expandableContainer and swap the button
 * label. The two global-layout listeners added in init do one-time setup on the first layout pass
 * and decide whether to show the bottom frame once contentLoaded is true. expandViewText and
 * shrinkViewText must be assigned before that first layout pass.
 */
package dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.transition.TransitionManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds

class ExpandableConstraintLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    var viewExpanded = false
    /**
     * ExpandableVisibilityListener returns early on each layout pass until this is true.
     */
    var contentLoaded = false
    lateinit var expandViewText: String
    lateinit var shrinkViewText: String
    /**
     * Looked up from rootView; scroll handling runs only when it names a ScrollView or
     * NestedScrollView.
     */
    var parentScrollViewId: Int? = null

    /**
     * Returns null when the id is unset, when no view has it, or when the view is another kind of
     * FrameLayout.
     */
    private fun getParentScrollView(): FrameLayout? {
        val parentId = parentScrollViewId ?: return null
        val view = rootView.findViewById<FrameLayout>(parentId)

        if(view is ScrollView || view is NestedScrollView) {
            return view
        }

        return null
    }

    private fun expand() {
        getParentScrollView()?.let {
            // Starting and then at once ending a delayed transition on the scroll view ends any
            // transition pending there before the size changes below.
            TransitionManager.beginDelayedTransition(it)
            TransitionManager.endTransitions(it)
        }

        // Assigning layoutParams back, rather than only changing the height field, is what asks
        // for a new layout pass.
        val newParams = layoutParams
        newParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = newParams

        // Cloning the container keeps its other constraints; only the content-bottom and frame-top
        // links are added, so the frame sits directly under the content.
        ConstraintSet().let {
            it.clone(findViewById<ConstraintLayout>(ViewIds.expandableContainer))
            it.connect(findViewById<ConstraintLayout>(ViewIds.expandableContent).id, ConstraintSet.BOTTOM, findViewById<FrameLayout>(ViewIds.expandableBottomFrame).id, ConstraintSet.TOP)
            it.connect(findViewById<FrameLayout>(ViewIds.expandableBottomFrame).id, ConstraintSet.TOP, findViewById<ConstraintLayout>(ViewIds.expandableContent).id, ConstraintSet.BOTTOM)
            it.applyTo(findViewById(ViewIds.expandableContainer))
        }

        findViewById<Button>(ViewIds.expandButton).text = shrinkViewText
        invalidate()
    }

    private fun collapse() {
        getParentScrollView()?.let {
            TransitionManager.beginDelayedTransition(it)
            TransitionManager.endTransitions(it)

            // ScrollView and NestedScrollView each define smoothScrollTo, and FrameLayout does
            // not, so each type needs its own check.
            if(it is ScrollView) {
                it.smoothScrollTo(0, 0)
            }

            if(it is NestedScrollView) {
                it.smoothScrollTo(0, 0)
            }
        }

        val newParams = layoutParams
        newParams.height = 0
        layoutParams = newParams

        ConstraintSet().let {
            it.clone(findViewById<ConstraintLayout>(ViewIds.expandableContainer))
            // Clearing both ends of the link undoes what expand connected.
            it.clear(findViewById<ConstraintLayout>(ViewIds.expandableContent).id, ConstraintSet.BOTTOM)
            it.clear(findViewById<FrameLayout>(ViewIds.expandableBottomFrame).id, ConstraintSet.TOP)
            it.applyTo(findViewById(ViewIds.expandableContainer))
        }

        findViewById<Button>(ViewIds.expandButton).text = expandViewText
    }

    private fun toggle() {
        // For example, a false state calls expand and stores true; a second click calls collapse
        // and stores false.
        viewExpanded = when {
            viewExpanded -> {
                collapse()
                false
            }
            else -> {
                expand()
                true
            }
        }
    }

    init {
        // The template is attached as a child here, before any children declared in XML are added,
        // which is why the setup listener later moves those children.
        LayoutInflater.from(context).inflate(R.layout.view_expandable_constraint_layout, this, true)
        findViewById<Button>(ViewIds.expandButton).setOnClickListener { toggle() }
        // Both listeners watch expandableContent, and each removes itself when its work is done.
        findViewById<ConstraintLayout>(ViewIds.expandableContent).viewTreeObserver.addOnGlobalLayoutListener(ExpandableSetupListener(this))
        findViewById<ConstraintLayout>(ViewIds.expandableContent).viewTreeObserver.addOnGlobalLayoutListener(ExpandableVisibilityListener(this))
    }
}
