/*
 * Converts a repository recurring payment into the domain result type, keeping the original
 * payment object inside it. Success maps to Success and Error maps to Error.
 */
package dk.lorbelio.p2p.domain.subscriptions

import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadRecurringPaymentDetailsResult
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsRecurringPayment
import io.reactivex.functions.Function

internal object RecurringPaymentDetailsMapper : Function<SubscriptionsRecurringPayment, SubscriptionsLoadRecurringPaymentDetailsResult> {

    /**
     * Because this when is exhaustive without an else branch, any new payment subtype must get its
     * own branch before the code compiles.
     */
    override fun apply(payment: SubscriptionsRecurringPayment): SubscriptionsLoadRecurringPaymentDetailsResult =
            when (payment) {

                is SubscriptionsRecurringPayment.Success -> SubscriptionsLoadRecurringPaymentDetailsResult.Success(payment)
                is SubscriptionsRecurringPayment.Error -> SubscriptionsLoadRecurringPaymentDetailsResult.Error(payment)
            }
}
