/*
 * Specializes the base receipt view model for subscriptions receipts. It reports
 * account-to-account receipts as the same account, and derives a sender account from each receipt
 * that carries one.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions

import android.content.res.Resources
import androidx.lifecycle.MediatorLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel
import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt
import dk.lorbelio.p2p.feature.subscriptions.model.Account

class SubscriptionsReceiptViewModel(
    override val resources: Resources,
    showDetails: Boolean
) : BaseReceiptViewModel<SubscriptionsReceipt.Success>(resources, showDetails) {
    override fun isSameAccount(): Boolean {
        // Returns false while no receipt data has arrived yet.
        return confirmReceiptData.value?.isAccountToAccount ?: false
    }

    val senderAccount = MediatorLiveData<TransactionDetails.SenderAccount>()

    /**
     * A receipt without an account leaves senderAccount unchanged, so it keeps the last derived
     * value, or none if no receipt had an account.
     */
    init {
        // Derives the sender account from each receipt that carries an account
        senderAccount.addSource(confirmReceiptData) { value ->
            value.account?.let { account ->
                senderAccount.value = buildSenderAccount(account, value.id)
            }
        }
    }

    /**
     * Copies the account's name, number and bank identifier, and pairs them with the receipt id,
     * in that order.
     */
    private fun buildSenderAccount(account: Account, id: String): TransactionDetails.SenderAccount {
        return TransactionDetails.SenderAccount(
            account.name,
            account.number,
            account.bankIdentifier,
            id
        )
    }
}
