/*
 * Holds the state for a gift purchase receipt on top of the base receipt model. It derives the
 * share text prefix and the status text from the gift type and the transaction subtype. It also
 * exposes one-shot events for the gift code, the voucher details and launch errors. Every member
 * that reads confirmReceiptData with !! needs a receipt to be set first.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.purchase

import android.content.res.Resources
import app.gift.GiftTransaction
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.utils.DateAmountFormatter
import timber.log.Timber

class PurchaseReceiptViewModel(
    override val resources: Resources,
    isAccountToAccount: Boolean,
) : BaseReceiptViewModel<GiftTransaction>(resources, isAccountToAccount) {

    /**
     * The result is true only when a receipt exists and its isPaid is true; a missing receipt or
     * an isPaid of null or false gives false.
     */
    override fun isSameAccount(): Boolean = when (confirmReceiptData.value?.isPaid) {
        true -> true
        else -> false
    }

    val codeLiveData = SingleLiveEvent<String>()

    val voucherLiveData = SingleLiveEvent<VoucherDetails>()

    val errorLiveData = SingleLiveEvent<Throwable>()

    /**
     * The base body gets a prefix: money gifts get the e-money line, marketplace redeemable or
     * delivery gifts get the ordered-using-e-money line, and each prefix is followed by a blank
     * line; marketplace recipient gifts keep the base body unchanged.
     */
    override fun buildSendBody(): String {
        var sendBody = super.buildSendBody()
        val receiptData = confirmReceiptData.value!!
        when (receiptData.giftType) {
            GiftType.MoneyGift -> sendBody =
                "${resources.getString(R.string.gifts_receipt_transaction_details_emoney)}\n\n$sendBody"
            GiftType.MarketplaceProduct -> when (receiptData) {
                is GiftTransaction.RecipientGift -> {}
                is GiftTransaction.RedeemableGift,
                is GiftTransaction.DeliveryGift,
                -> {
                    sendBody =
                        "${resources.getString(R.string.gifts_receipt_transaction_details_ordered_using_emoney)}\n\n" +
                            sendBody
                }
            }
        }
        return sendBody
    }

    fun publishCode() {
        // This needs a receipt and publishes its giftId as the code.
        codeLiveData.setValueOrClear(confirmReceiptData.value!!.giftId)
    }

    fun publishVoucherDetails() {
        // The cast throws ClassCastException unless the receipt is a RedeemableGift, so this
        // should be called only for redeemable gifts.
        val receiptData = (confirmReceiptData.value as GiftTransaction.RedeemableGift)
        voucherLiveData.setValueOrClear(VoucherDetails(
            redeemCode = receiptData.redeemCode,
            giverName = receiptData.giverName,
            redeemCodeExpirationTime = DateAmountFormatter.formatLongDate(receiptData.redeemCodeExpirationTime)
        ))
    }

    val statusText: String
        get() {
            val receiptData = confirmReceiptData.value!!
            // Only marketplace redeemable and delivery gifts report the ordered status; money
            // gifts and marketplace recipient gifts report plain success.
            return when (receiptData.giftType) {
                GiftType.MoneyGift -> resources.getString(R.string.gifts_receipt_status_success)
                GiftType.MarketplaceProduct -> when (receiptData) {
                    is GiftTransaction.RecipientGift -> resources.getString(R.string.gifts_receipt_status_success)
                    is GiftTransaction.RedeemableGift,
                    is GiftTransaction.DeliveryGift,
                    -> {
                        resources.getString(R.string.gifts_receipt_status_success_ordered)
                    }
                }
            }
        }

    /**
     * The error is published to observers and also logged, so one failure produces both a UI event
     * and a log entry.
     */
    fun reportActivityNotResolved(throwable: Throwable) {
        errorLiveData.setValueOrClear(throwable)
        Timber.e(throwable, "Could not resolve activity for showing gift terms")
    }
}
