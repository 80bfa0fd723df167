/*
 * Holds the receipt's display state as LiveData and turns a PaymentDetails into localized strings.
 * updateReceiptData writes every derived field from one payment and sets receiptReady last, so an
 * observer of receiptReady sees the other fields already updated. Some resolvers read
 * confirmReceiptData rather than their arguments, which is why it is set first. detailsVisible and
 * logoAvailable start out false, and detailsVisible changes only through showDetails and
 * hideDetails.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.pos.success

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails
import dk.lorbelio.p2p.feature.pos.service.LoyaltyMembership
import dk.lorbelio.p2p.helper.CardStyleHelper as CardsHelper
import dk.lorbelio.p2p.helper.PhoneNumberHelper

class ReceiptViewModel(
    private val resources: Resources
) {

    val receiptReady = MutableLiveData<Boolean>()
    val confirmReceiptData = MutableLiveData<PaymentDetails>()
    val transactionDetailsText = MutableLiveData<String>()
    val paymentIdText = MutableLiveData<String>()
    val orderIdText = MutableLiveData<String>()
    val statusInfoText = MutableLiveData<String>()
    val cardNameText = MutableLiveData<String>()
    val detailsVisible = MutableLiveData<Boolean>()
    val logoAvailable = MutableLiveData<Boolean>()
    val expandDetails = MutableLiveData<Boolean>()

    val loyaltyMembership = MutableLiveData<LoyaltyMembership?>()

    init {
        detailsVisible.value = false
        logoAvailable.value = false
    }

    fun updateReceiptData(posConfirmReceiptData: PaymentDetails, showDetails: Boolean) {
        confirmReceiptData.value = posConfirmReceiptData
        // Only the first loyalty membership is kept; an empty list gives null.
        loyaltyMembership.value = posConfirmReceiptData.loyaltyMemberships.firstOrNull()
        transactionDetailsText.value = resolveTransactionDetailsText(posConfirmReceiptData.state)
        statusInfoText.value = resolveStatusInfo(posConfirmReceiptData.state)
        paymentIdText.value = resolvePaymentIdText(posConfirmReceiptData.paymentId)
        orderIdText.value = resolveOrderIdText(posConfirmReceiptData.orderId)
        cardNameText.value = resolveCardName()
        logoAvailable.value = isLogoAvailable()
        // expandDetails only records the request; it does not change detailsVisible.
        expandDetails.value = showDetails
        // MutableLiveData notifies observers on every set, even when the value is already true, so
        // each new payment triggers image loading again.
        receiptReady.value = true
    }

    fun showDetails() {
        detailsVisible.value = true
    }

    fun hideDetails() {
        detailsVisible.value = false
    }

    private fun resolveCardName(): String {
        // With no masked card number the name is an empty string; otherwise the name resource
        // comes from the card type and masked number.
        return confirmReceiptData.value?.maskedCardNo?.let {
            val cardNameRes = CardsHelper.getInstance().getCardNameRes(
                confirmReceiptData.value?.cardType,
                confirmReceiptData.value?.maskedCardNo
            )
            resources.getString(cardNameRes)
        } ?: ""
    }

    private fun resolveStatusInfo(state: PaymentDetails.PaymentState): String = when (state) {
        // Only Reserved payments get extra status info; Captured, for example, gives an empty
        // string.
        PaymentDetails.PaymentState.Reserved -> resources.getString(R.string.pos_receipt_status_reserved_additional_info)
        else -> ""
    }

    private fun isLogoAvailable(): Boolean {
        val phoneNumber = confirmReceiptData.value?.alias
        // True only when isMyShopNumber recognizes the alias after its country code is stripped.
        return PhoneNumberHelper.isMyShopNumber(PhoneNumberHelper.stripCountryCode(phoneNumber))
    }

    private fun resolveOrderIdText(orderId: String): String {
        // An empty order id gives an empty string; otherwise the id is formatted into
        // receipt_success_order_id.
        return if (orderId.isNotEmpty()) {
            resources.getString(R.string.receipt_success_order_id, orderId)
        } else {
            ""
        }
    }

    private fun resolveTransactionDetailsText(state: PaymentDetails.PaymentState?): String {
        // A null accountToAccount counts as false.
        val accountToAccount = confirmReceiptData.value?.accountToAccount == true
        return when (state) {
            PaymentDetails.PaymentState.Reserved -> {
                // Account-to-account payments show the same title whether reserved or captured;
                // only other payments get state-specific text.
                if (accountToAccount) {
                    resources.getString(R.string.receipt_success_a2a_transaction_details_title)
                } else {
                    resources.getString(R.string.receipt_success_send_trx_details_body_status_reserved)
                }
            }
            PaymentDetails.PaymentState.Captured -> {
                if (accountToAccount) {
                    resources.getString(R.string.receipt_success_a2a_transaction_details_title)
                } else {
                    resources.getString(R.string.receipt_success_send_trx_details_body)
                }
            }
            // Cancelled, Expired and null states give no details text.
            PaymentDetails.PaymentState.Cancelled -> ""
            PaymentDetails.PaymentState.Expired -> ""
            null -> ""
        }
    }

    private fun resolvePaymentIdText(paymentId: String): String {
        // Same rule as the order id: an empty id gives an empty string.
        return if (paymentId.isNotEmpty()) {
            resources.getString(R.string.receipt_success_payment_id, paymentId)
        } else {
            ""
        }
    }
}
