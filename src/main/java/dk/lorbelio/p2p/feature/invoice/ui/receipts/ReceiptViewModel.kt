/*
 * Receipt view model for invoices that derives a sender account from the receipt held in
 * confirmReceiptData, which comes from BaseReceiptViewModel. Each time that LiveData emits a
 * receipt with account details, senderAccount is rebuilt from the name, number and bank identifier
 * plus the transaction id. A receipt without account details leaves the previous value unchanged.
 * isSameAccount passes the current receipt's transaction type to TransactionRules.
 */
package dk.lorbelio.p2p.feature.invoice.ui.receipts

import android.content.res.Resources
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel
import dk.lorbelio.p2p.feature.invoice.service.model.AccountDetails
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse
import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails
import dk.lorbelio.p2p.helper.TransactionRules

class ReceiptViewModel constructor(
    override val resources: Resources,
    isAccountToAccount: Boolean) : BaseReceiptViewModel<GetInvoiceReceiptResponse>(resources, isAccountToAccount) {

    private val transactionIdLiveData = MutableLiveData<String>()

    val senderAccount: MediatorLiveData<TransactionDetails.SenderAccount> = MediatorLiveData()

    /**
     * The MediatorLiveData listens to confirmReceiptData only while senderAccount has an active
     * observer, so nothing is built before then.
     */
    init {
        // Builds the sender account whenever the receipt carries account details
        senderAccount.addSource(confirmReceiptData) { response: GetInvoiceReceiptResponse ->
            val accountDetails = response.accountDetails
            if (accountDetails != null) {
                var transactionId = ""
                // A missing transactionDetails or transactionId gives the empty string; for
                // example, account details with no transaction details produce a SenderAccount
                // whose transactionId is "".
                response.transactionDetails?.let {
                    transactionId = it.transactionId.orEmpty()
                }
                senderAccount.value = buildSenderAccount(accountDetails, transactionId)
            }
        }
    }

    override fun isSameAccount(): Boolean {
        // A null anywhere in the chain passes null to TransactionRules.isAccount, which then
        // decides the result.
        return TransactionRules.isAccount(confirmReceiptData.value?.transactionDetails?.transactionType)
    }

    private fun buildSenderAccount(details: AccountDetails, transactionId: String): TransactionDetails.SenderAccount {
        return TransactionDetails.SenderAccount(details.name, details.number, details.bankIdentifier, transactionId)
    }
}
