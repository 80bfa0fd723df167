package dk.lorbelio.p2p.feature.repository.subscriptions.model

import java.math.BigDecimal
import java.util.Date

/**
 * A recurring payment waiting for the user, or the reason it could not be loaded.
 */
sealed class SubscriptionsRecurringPayment {
    data class Success(
        val amount: BigDecimal,
        val logoUrl: String?,
        val merchantName: String,
        val description: String?,
        val planName: String?,
        val dueDate: Date?,
        val agreementId: String,
        val externalId: String?,
        val invoice: SubscriptionsInvoice?,
        val invoiceUrl: String?,
        val invoiceUrlType: String?
    ) : SubscriptionsRecurringPayment()

    /**
     * Error cases carry no cause or message.
     */
    sealed class Error : SubscriptionsRecurringPayment() {
        object GenericError : Error()
        object UnknownError : Error()
    }
}
