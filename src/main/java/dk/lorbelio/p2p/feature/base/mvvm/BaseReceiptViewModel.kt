package dk.lorbelio.p2p.feature.base.mvvm

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.livedata.withValue
import dk.lorbelio.p2p.helper.CardStyleHelper
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.helper.model.Transaction

/**
 * A base view model to give standard functionalities for the show of a receipt
 */
abstract class BaseReceiptViewModel<T : Transaction>

constructor(
    open val resources: Resources,
    initialCanSave: Boolean = false
) : BaseViewModel() {
    val cardNameText = MutableLiveData<String>()
    val sendBodyText = MutableLiveData<String>()
    /**
     * This starts as false, so isTransactionDetailsVisible is false until showLoading is called.
     */
    val isLoading = NonNullLiveData(false)
    val isAccountToAccount = NonNullLiveData(false)
    val confirmReceiptData = MutableLiveData<T>()

    /**
     * A [LiveData] holding the value passed as [initialCanSave], which is false by default.
     */
    val canSave = MutableLiveData<Boolean>().withValue(initialCanSave)

    init {
        isLoading.setValue(false)

        // The order is required. buildSendBody reads both isAccountToAccount and cardNameText, so
        // both are updated before sendBodyText.
        confirmReceiptData.observeForever(Observer {
            isAccountToAccount.setValue(isSameAccount())
            cardNameText.setValue(buildCardName())
            sendBodyText.setValue(buildSendBody())
        })
    }

    /**
     * A convenience method setting the [isLoading] variable to true
     */
    fun showLoading() {
        isLoading.setValue(true)
    }

    /**
     * A convenience method setting the [isLoading] variable to false
     */
    fun hideLoading() {
        isLoading.setValue(false)
    }

    /**
     * Switches the [isLoading] variable between true and false
     */
    fun toggleLoading() {
        // This flips the current value, so two calls in a row leave the state unchanged.
        if (isLoading.value) hideLoading() else showLoading()
    }

    /**
     * A boolean value decided by [TransactionRules.hasBothValues] from the debit account type &
     * identifier of the provided transaction; it feeds [isAccountToAccount]
     */
    open fun isSameAccount(): Boolean = TransactionRules.hasBothValues(
        confirmReceiptData.value?.debAccountTp, confirmReceiptData.value?.debAccount
    )

    /**
     * The string value for sending the details of the transaction, depending on [isAccountToAccount]
     */
    open fun buildSendBody(): String = if (isAccountToAccount.value)
        /**
         * The a2a string takes two arguments, the card name and the masked card number, in that
         * order.
         */
        resources.getString(
            R.string.receipt_success_send_trx_details_body_a2a,
            cardNameText.value, confirmReceiptData.value?.maskedCardNo
        )
    else resources.getString(R.string.receipt_success_send_trx_details_body)

    /**
     * A setter for the data passed in order to be shown in the receipt
     */
    fun setConfirmReceiptData(confirmReceiptData: T) {
        // Every new value, even an equal one, recomputes the card name, the send body and
        // isAccountToAccount.
        this.confirmReceiptData.setValue(confirmReceiptData)
    }

    /**
     * The name of the card will be built by using the card's type & masked number
     */
    private fun buildCardName(): String {
        // A transaction without a masked card number gets an empty card name, whatever its
        // cardType.
        return if (confirmReceiptData.value?.maskedCardNo == null) ""
        else resources.getString(
            CardStyleHelper.getInstance()
                .getCardNameRes(
                    confirmReceiptData.value?.cardType,
                    confirmReceiptData.value?.maskedCardNo
                )
        )
    }

}
