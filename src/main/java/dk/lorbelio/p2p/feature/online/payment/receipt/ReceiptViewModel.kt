/*
 * Turns online payment receipt data into display strings for the receipt views. Text comes from
 * the given resources, and amounts go through the region's currency formatter.
 */
package dk.lorbelio.p2p.feature.online.payment.receipt

import android.content.res.Resources
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentReceiptState
import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentReceiptStatus
import dk.lorbelio.p2p.helper.RegionConfig as AmountFormatterProvider
import dk.lorbelio.p2p.utils.DateAmountFormatter as Formatter
class ReceiptViewModel(override val resources: Resources, showDetails: Boolean) : BaseReceiptViewModel<OnlinePaymentReceiptState.Success>(resources, showDetails) {
    fun formatAmount(details: OnlinePaymentReceiptState.Success?): String {
        // Uses the absolute amount, so -125.50 displays the same as 125.50. A null receipt or null
        // amount gives an empty string.
        return details?.amount?.let {
            AmountFormatterProvider.getInstance().formatAmountWithCurrency(Formatter.formatAmount(it.abs()), details.currencyCode, resources)
        } ?: ""
    }

    fun getStatusText(confirmStatus: OnlinePaymentReceiptStatus?): String {
        // Only accepted, rejected and expired have a label. Null and any other status give an
        // empty string.
        return when (confirmStatus) {
            OnlinePaymentReceiptStatus.Accepted -> resources.getString(R.string.online_receipt_status_success)
            OnlinePaymentReceiptStatus.Rejected -> resources.getString(R.string.online_receipt_status_unsuccess)
            OnlinePaymentReceiptStatus.Expired -> resources.getString(R.string.online_receipt_status_expired)
            else -> ""
        }
    }

    fun getDescription(confirmStatus: OnlinePaymentReceiptStatus?): String {
        // Unlike the status text, every non-null status other than accepted gets the rejected
        // description, including expired and any status without a label.
        return when (confirmStatus) {
            OnlinePaymentReceiptStatus.Accepted -> resources.getString(R.string.online_receipt_description)
            null -> ""
            else -> resources.getString(R.string.online_receipt_description_rejected)
        }
    }
}
