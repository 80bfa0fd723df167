/*
 * Adds a direction flag to the shared receipt model and uses it to pick sender- or receiver-side
 * strings. The headline is set once at construction, and the share body is chosen each time
 * buildSendBody is called.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserReceiptData

/**
 * ViewModel supporting the display of a payout to a user receipt
 */
class PayOutMobilePayUserReceiptViewModel(
    resources: Resources,
    isOutgoing: Boolean
) : BaseReceiptViewModel<PayOutMobilePayUserReceiptData>(resources) {

    val outgoing: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val headline: MutableLiveData<String> = MutableLiveData<String>()

    init {
        outgoing.value = isOutgoing
        updateHeadline()
    }

    private fun updateHeadline() {
        // Only true counts as outgoing; null or false selects the receiver texts. init sets
        // outgoing before this runs, so the headline follows the constructor flag, and later
        // changes to outgoing do not update it.
        headline.value = if (outgoing.value == true) {
            resources.getString(R.string.receipt_success_send)
        } else {
            resources.getString(R.string.occasions_receipt_pay_out_mp_receiver_headline)
        }
    }

    override fun buildSendBody(): String {
        return if (outgoing.value == true) {
            resources.getString(R.string.occasions_receipt_pay_out_transaction_details)
        } else {
            resources.getString(R.string.occasions_receipt_pay_out_mp_receiver_transaction_details)
        }
    }

    companion object
}
