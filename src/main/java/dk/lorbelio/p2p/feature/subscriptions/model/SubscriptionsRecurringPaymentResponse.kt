package dk.lorbelio.p2p.feature.subscriptions.model

import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice
import java.math.BigDecimal
import java.util.Date

/**
 * One recurring payment of an agreement (users/me/payments/{id}), read with the IDENTITY naming
 * policy. plan is the plan's name.
 */
data class SubscriptionsRecurringPaymentResponse(
    val amount: BigDecimal,
    val logoUrl: String?,
    val merchantName: String,
    val description: String?,
    val plan: String?,
    val dueDate: Date?,
    val agreementId: String,
    val externalId: String?,
    val invoice: SubscriptionsInvoice?,
    val invoiceUrl: String?,
    val invoiceUrlType: String?
)
