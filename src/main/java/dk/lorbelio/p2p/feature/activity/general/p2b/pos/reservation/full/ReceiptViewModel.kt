/*
 * Holds the receipt state as LiveData for ReceiptControl. publishReceipt stores the data and
 * raises dataLoaded last. enableShare and disableShare flip shareEnabled, which ReceiptControl
 * observes to switch views.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails

class ReceiptViewModel(private val resources: Resources) {

    val shareEnabled = MutableLiveData<Boolean>()
    val receiptData = MutableLiveData<PaymentDetails>()
    val dataLoaded = MutableLiveData<Boolean>()
    val transactionDetailsVisible = MutableLiveData<Boolean>()

    init {
        shareEnabled.value = false
    }

    fun publishReceipt(posConfirmReceiptData: PaymentDetails, animate: Boolean) {
        receiptData.value = posConfirmReceiptData
        // The animate flag is kept here as a visibility value.
        transactionDetailsVisible.value = animate
        // Set last, so dataLoaded observers read the new receiptData.
        dataLoaded.value = true
    }

    fun enableShare() {
        shareEnabled.value = true
    }

    fun disableShare() {
        shareEnabled.value = false
    }
}
