package dk.lorbelio.p2p.domain.subscriptions.model

import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsOneOffPayment

/**
 * The details of a one-off payment as loaded for the subscription screens.
 */
sealed class SubscriptionsLoadOneOffPaymentDetailsResult {
    data class Success(val data: SubscriptionsOneOffPayment.Success) : SubscriptionsLoadOneOffPaymentDetailsResult()

    data class Error(val data: SubscriptionsOneOffPayment.Error) : SubscriptionsLoadOneOffPaymentDetailsResult()
}
