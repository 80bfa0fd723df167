/*
 * Models the outcome of fetching a one-off payment: a Success with merchant and amount details, or
 * one of two Error singletons.
 */
package dk.lorbelio.p2p.feature.repository.subscriptions.model

import java.math.BigDecimal

sealed class SubscriptionsOneOffPayment {
    /**
     * Invoice fields are nullable, so a success may carry no invoice data.
     */
    data class Success(
        val merchantId: String,
        val merchantName: String,
        val amount: BigDecimal,
        val description: String,
        val externalId: String,
        val invoice: SubscriptionsInvoice?,
        val invoiceUrl: String?,
        val invoiceUrlType: String?,
    ): SubscriptionsOneOffPayment()
    sealed class Error: SubscriptionsOneOffPayment() {
        object GenericError: Error()
        object UnknownError: Error()
    }
}
