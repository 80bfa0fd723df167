/*
 * Looks up one one-off payment using the payment id and agreement id taken from the params object.
 * Each repository emission is wrapped as a Success or Error result through
 * OneOffPaymentDetailsMapper.
 */
package dk.lorbelio.p2p.domain.subscriptions

import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadOneOffPaymentDetailsParams
import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadOneOffPaymentDetailsResult
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import io.reactivex.Observable
import task.UseCase

class LoadOneOffPaymentDetailsUseCase(
        private val subscriptionsRepository: SubscriptionsRepository
) : UseCase<SubscriptionsLoadOneOffPaymentDetailsParams, Observable<SubscriptionsLoadOneOffPaymentDetailsResult>>() {

    /**
     * paymentId goes first, then agreementId. Swapping the two arguments would query a different
     * payment.
     */
    override fun execute(param: SubscriptionsLoadOneOffPaymentDetailsParams): Observable<SubscriptionsLoadOneOffPaymentDetailsResult> =
            subscriptionsRepository
                    .observeOneOffPayment(param.paymentId, param.agreementId)
                    .map(OneOffPaymentDetailsMapper)
}
