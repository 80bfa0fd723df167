/*
 * Shows a receipt shifted up by its bottom minus minimumHeight, then slides it down to its
 * laid-out place when a print is requested. The shift is reapplied on every layout while
 * printAnimationEnabled is true. requestPrint sets a flag and asks for layout, and the next
 * onLayout starts the slide.
 */
package dk.lorbelio.p2p.feature.component.receipt

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import dk.lorbelio.p2p.AttrIdTable

internal class Receipt(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    private var printRequested: Boolean
    var onPrinted: () -> Unit
    internal var printAnimationEnabled: Boolean

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, AttrIdTable.receiptAttrs, 0, 0)
        val printContentLayoutId = typedArray.getResourceId(1, 0)
        this.printRequested = false
        this.onPrinted = EmptyPrintCallback
        // Attribute index 0 holds the animation flag, default true; index 1 holds the optional
        // content layout.
        this.printAnimationEnabled = typedArray.getBoolean(0, true)
        typedArray.recycle()

        if (printContentLayoutId != 0) {
            inflateContent(printContentLayoutId)
        }
    }

    fun inflateContent(layoutId: Int) {
        val contentView = View.inflate(context, layoutId, null)
        addView(contentView)
    }

    fun moveViewIn(view: View) {
        val parent = view.parent

        if (parent != null) {
            (parent as ViewGroup).removeView(view)
        }

        addView(view)
    }

    fun requestPrint() {
        printRequested = true
        requestLayout()
    }

    private fun animatePrint() {
        animate()
            .apply {
                // The slide runs for one second and ends at translationY 0.
                duration = 1000L
                translationY(0f)
                // The current onPrinted is captured here, so assigning a new one after the slide
                // starts does not affect this print.
                withEndAction(PrintCompleteRunnable(onPrinted))
            }
    }

    private fun applyPrintPosition() {
        if (printRequested) {
            animatePrint()
            // Clearing the flag stops later layouts from restarting the slide or pulling the
            // receipt back up.
            printAnimationEnabled = false
            return
        }

        // With bottom 600 and minimumHeight 80, translationY is -520, so a receipt with top 0
        // keeps 80 px inside its slot.
        translationY = (-bottom.toFloat()) + minimumHeight
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (printAnimationEnabled) {
            applyPrintPosition()
        }

        super.onLayout(changed, left, top, right, bottom)
    }

    class PrintCompleteRunnable(
        private val callback: () -> Unit
    ) : Runnable {

        override fun run() {
            callback.invoke()
        }
    }
}
