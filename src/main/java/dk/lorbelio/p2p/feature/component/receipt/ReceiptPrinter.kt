/*
 * A full-width frame that inflates a fixed printhead layout holding a Receipt with id
 * ViewIds.receipt. It forwards content, moved views, print requests and the animation flag to that
 * Receipt, and each call looks the Receipt up again by id.
 */
package dk.lorbelio.p2p.feature.component.receipt

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.AttrIdTable
import dk.lorbelio.p2p.ViewIds

internal class ReceiptPrinter(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, AttrIdTable.receiptPrinterAttrs, 0, 0)
        val printContentLayoutId = typedArray.getResourceId(0, 0)
        typedArray.recycle()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // This must run before the lookup below, since the Receipt exists only inside this
        // inflated layout.
        inflate(context, R.layout.view_receipt_printer_printhead, this)

        if (printContentLayoutId != 0) {
            findViewById<Receipt>(ViewIds.receipt).inflateContent(printContentLayoutId)
        }
    }

    val receipt: Receipt
        get() = findViewById(ViewIds.receipt)

    fun addToReceipt(view: View) {
        findViewById<Receipt>(ViewIds.receipt).moveViewIn(view)
    }

    fun requestPrint() {
        findViewById<Receipt>(ViewIds.receipt).requestPrint()
    }

    fun setPrintAnimationEnabled(enabled: Boolean) {
        findViewById<Receipt>(ViewIds.receipt).printAnimationEnabled = enabled
    }
}
