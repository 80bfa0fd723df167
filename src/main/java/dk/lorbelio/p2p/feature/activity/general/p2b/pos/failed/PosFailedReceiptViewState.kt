/*
 * Holds the receipt's display state, shared between the control and its layout, and starts with
 * sharing off.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails

class PosFailedReceiptViewState(private val resources: Resources) {
    val confirmed = MutableLiveData<Boolean>()
    val sharing = MutableLiveData<Boolean>()
    val receiptData = MutableLiveData<PaymentDetails>()
    val showDetails = MutableLiveData<Boolean>()

    init {
        sharing.value = false
    }


    /**
     * receiptData is set before confirmed so observers of confirmed can read the new data. Sharing
     * is reset to false, which hides the transaction details.
     */
    fun confirm(confirmReceiptData: PaymentDetails, showDetails: Boolean) {
        receiptData.value = confirmReceiptData
        sharing.value = false
        confirmed.value = true
        this.showDetails.value = showDetails
    }

    fun startSharing() {
        sharing.value = true
    }

    fun stopSharing() {
        sharing.value = false
    }
}
