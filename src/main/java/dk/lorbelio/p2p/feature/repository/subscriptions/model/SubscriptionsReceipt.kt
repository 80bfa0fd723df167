package dk.lorbelio.p2p.feature.repository.subscriptions.model

import dk.lorbelio.p2p.feature.subscriptions.model.Account
import dk.lorbelio.p2p.feature.subscriptions.model.Card
import dk.lorbelio.p2p.helper.model.Transaction
import java.math.BigDecimal
import java.util.Date

/**
 * A subscription payment, one-off payment or refund receipt, or the reason it could not be
 * loaded.
 */
sealed class SubscriptionsReceipt {

    /**
     * The transaction id is the receipt's id; cardType and maskedCardNo come from the paying card
     * and are empty when the receipt has none.
     */
    data class Success(
        val agreementId: String,
        val receiptTitle: String?,
        val amount: BigDecimal,
        val receiverName: String?,
        val logoUrl: String?,
        val date: Date,
        val receiptStatus: String,
        val type: String,
        val planName: String?,
        val planDescription: String?,
        val invoice: SubscriptionsInvoice?,
        val invoiceUrl: String?,
        val invoiceUrlType: String?,
        val externalId: String?,
        val isAccountToAccount: Boolean,
        val card: Card?,
        val account: Account?,
        override val id: String,
        override val cardType: String,
        override val maskedCardNo: String
    ) : SubscriptionsReceipt(), Transaction {
        override val debAccount: String?
            get() = null

        override val debAccountTp: String?
            get() = null
    }

    sealed class Error : SubscriptionsReceipt() {
        data class GenericError(val throwable: Throwable) : Error()
        object InvalidAuthorizationHeader : Error()
        object ReceiptNotFound : Error()
        object UnknownError : Error()
    }
}
