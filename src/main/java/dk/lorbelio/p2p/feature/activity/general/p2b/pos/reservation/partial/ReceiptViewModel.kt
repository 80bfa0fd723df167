/*
 * Holds the LiveData state that the receipt layout and PosReceiptControl read. populate stores the
 * payment, marks the receipt visible and formats the description text. showDetails and hideDetails
 * toggle detailsVisible, which the control observes to switch the header.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails
import dk.lorbelio.p2p.helper.RegionConfig

class ReceiptViewModel(
    private val resources: Resources
) {

    val receiptVisible = MutableLiveData<Boolean>()
    val receiptData = MutableLiveData<PaymentDetails>()
    val detailsVisible = MutableLiveData<Boolean>()
    val description = MutableLiveData<String>()
    val partialCapture = MutableLiveData<Boolean>()

    init {
        // Starts false so that the first observed value selects the full receipt.
        detailsVisible.value = false
    }

    fun populate(posConfirmReceiptData: PaymentDetails, partialCapture: Boolean) {
        receiptData.value = posConfirmReceiptData
        // Set after receiptData, because the control's observer reads receiptData as soon as this
        // value changes.
        receiptVisible.value = true
        // The absolute amount is used, so -25 is shown as 25, followed by the region's currency
        // symbol.
        description.value = resources.getString(R.string.pos_confirm_partial_capture_description_with_amount, posConfirmReceiptData.amount.abs(), RegionConfig.getInstance().currencySymbol)
        this.partialCapture.value = partialCapture
    }

    fun showDetails() {
        detailsVisible.value = true
    }

    fun hideDetails() {
        detailsVisible.value = false
    }
}
