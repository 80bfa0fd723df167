package dk.lorbelio.p2p.domain.subscriptions.model

import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsRecurringPayment

/**
 * The details of a recurring payment as loaded for the subscription screens.
 */
sealed class SubscriptionsLoadRecurringPaymentDetailsResult {
    data class Success(val data: SubscriptionsRecurringPayment.Success) : SubscriptionsLoadRecurringPaymentDetailsResult()

    data class Error(val data: SubscriptionsRecurringPayment.Error) : SubscriptionsLoadRecurringPaymentDetailsResult()
}
