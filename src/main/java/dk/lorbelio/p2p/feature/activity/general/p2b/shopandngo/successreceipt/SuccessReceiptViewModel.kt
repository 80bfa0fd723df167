/*
 * Holds the observable state behind the success receipt. setReceiptData stores the payment details
 * and then derives sameAccount, the details body text, the card name and the MyShop flag from
 * them. Order matters, because buildBodyText reads sameAccount, which is set just before it.
 * detailsExpanded is changed by expandDetails and collapseDetails and is observed by the view.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt

import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.helper.CardStyleHelper
import dk.lorbelio.p2p.helper.TransactionRules
import app.features.FeatureFlags
import app.payment2.PaymentDetails

class SuccessReceiptViewModel(private val resources: Resources, private val features: FeatureFlags) {
    val merchantLoadedFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val confirmReceiptData: ObservableField<PaymentDetails> = ObservableField<PaymentDetails>()
    val transactionDetailsText: ObservableField<String> = ObservableField<String>()
    private var isSimplifiedReceipt = false
    val cardNameText: ObservableField<String> = ObservableField<String>()
    val detailsExpanded: ObservableBoolean = ObservableBoolean(false)
    val myShopAlias: ObservableBoolean = ObservableBoolean(false)
    val sameAccount: ObservableBoolean = ObservableBoolean(false)

    private fun computeSameAccount(): Boolean {
        val receiptData: PaymentDetails? = confirmReceiptData.get()
        // The two debit account fields are passed to TransactionRules.hasBothValues, and they are
        // null when no receipt is set.
        return TransactionRules.hasBothValues(receiptData?.debAccountTp, receiptData?.debAccount)
    }

    private fun buildCardName(): String {
        val receiptData: PaymentDetails? = confirmReceiptData.get()
        // A missing masked card number gives an empty name, so no string resource is looked up.
        if (receiptData?.maskedCardNo == null) return ""
        return resources.getString(
            CardStyleHelper.getInstance()
                .getCardNameRes(receiptData?.cardType, receiptData?.maskedCardNo)
        )
    }

    private fun computeIsMyShop(): Boolean {
        val receiptData: PaymentDetails? = confirmReceiptData.get()
        val type: AliasType? = receiptData?.alias?.aliasType
        // A missing receipt, alias or alias type gives false.
        return type === AliasType.MyShop
    }

    private fun buildBodyText(): String {
        val receiptData: PaymentDetails? = confirmReceiptData.get()
        // There are three cases. A same-account receipt gives the a2a text, formatted with card
        // type and masked number. A sameType of true or null, including a null receipt, gives
        // empty text. A sameType of false gives the generic body.
        return if (sameAccount.get()) {
            resources.getString(
                R.string.receipt_success_send_trx_details_body_a2a,
                receiptData?.cardType,
                receiptData?.maskedCardNo
            )
        } else if (receiptData?.sameType ?: true) {
            ""
        } else {
            resources.getString(R.string.receipt_success_send_trx_details_body)
        }
    }

    fun setReceiptData(confirmReceiptData: PaymentDetails, isSimplifiedReceipt: Boolean) {
        this.confirmReceiptData.set(confirmReceiptData)
        // LiveData.setValue must be called on the main thread. The value is true on every call,
        // which tells observers that new receipt data has arrived.
        merchantLoadedFlag.setValue(true)
        // sameAccount must be set before buildBodyText, because buildBodyText reads it.
        sameAccount.set(computeSameAccount())
        transactionDetailsText.set(buildBodyText())
        cardNameText.set(buildCardName())
        myShopAlias.set(computeIsMyShop())
        this.isSimplifiedReceipt = isSimplifiedReceipt
    }

    fun expandDetails() {
        detailsExpanded.set(true)
    }

    fun collapseDetails() {
        detailsExpanded.set(false)
    }
}
