/*
 * Specialises the base receipt presenter for box receipts, working from the current value of
 * confirmReceiptData.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box

import android.content.res.Resources
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel
import dk.lorbelio.p2p.feature.box.model.ReceiptData

class ReceiptPresenter(
    override val resources: Resources,
    isBoxPayIn: Boolean
) : BaseReceiptViewModel<ReceiptData>(resources, isBoxPayIn) {
    override fun isSameAccount(): Boolean {
        // With no receipt data yet, this reports false rather than failing.
        return this.confirmReceiptData.value?.isAccountToAccount ?: false
    }

    /**
     * The body is the transaction-details line filled with receiverBoxAlias, then a blank line,
     * then the base body. A null alias is formatted as the text "null".
     */
    override fun buildSendBody(): String =
        StringBuilder().apply {
            append(
                resources.getString(
                    R.string.occasions_receipt_transaction_details,
                    this@ReceiptPresenter.confirmReceiptData.value?.receiverBoxAlias
                )
            )

            append("\n\n")

            append(super.buildSendBody())
        }.toString()
}
