/*
 * Converts a repository one-off payment into the matching domain result and keeps the original
 * object inside it.
 */
package dk.lorbelio.p2p.domain.subscriptions

import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadOneOffPaymentDetailsResult
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsOneOffPayment
import io.reactivex.functions.Function

internal object OneOffPaymentDetailsMapper : Function<SubscriptionsOneOffPayment, SubscriptionsLoadOneOffPaymentDetailsResult> {

    /**
     * The when has no else branch, so it must cover every payment subtype. Adding a subtype stops
     * compilation until it is handled here.
     */
    override fun apply(payment: SubscriptionsOneOffPayment): SubscriptionsLoadOneOffPaymentDetailsResult =
            when (payment) {
                is SubscriptionsOneOffPayment.Success -> SubscriptionsLoadOneOffPaymentDetailsResult.Success(payment)
                is SubscriptionsOneOffPayment.Error -> SubscriptionsLoadOneOffPaymentDetailsResult.Error(payment)
            }
}
