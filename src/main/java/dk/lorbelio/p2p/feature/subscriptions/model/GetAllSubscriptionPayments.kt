package dk.lorbelio.p2p.feature.subscriptions.model

/**
 * The payments of one agreement, or the failure that stopped them loading.
 */
sealed class GetAllSubscriptionPayments {
    data class Success(val payments: PaymentsResponse) : GetAllSubscriptionPayments()
    data class Error(val throwable: Throwable) : GetAllSubscriptionPayments()
}
