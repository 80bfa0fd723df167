package dk.lorbelio.p2p.feature.subscriptions.model

import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice
import java.math.BigDecimal
import java.util.Date

/**
 * The receipt of a subscription payment, one-off payment or refund, read with the IDENTITY
 * naming policy (JSON keys are these property names). A payment has either a card or an account.
 */
data class SubscriptionsReceiptResponse(
    val transactionId: String,
    val agreementId: String,
    val title: String?,
    val amount: BigDecimal,
    val receiverName: String?,
    val logoUrl: String?,
    val date: Date,
    val status: String,
    val type: String,
    val planName: String?,
    val planDescription: String?,
    val invoice: SubscriptionsInvoice?,
    val invoiceUrl: String?,
    val invoiceUrlType: String?,
    val externalId: String?,
    val isA2APayment: Boolean,
    val card: Card?,
    val account: Account?
)
