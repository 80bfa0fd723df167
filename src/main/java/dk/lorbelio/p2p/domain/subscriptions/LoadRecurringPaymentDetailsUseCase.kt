/*
 * Streams recurring payments for the given string. Each repository emission is converted into the
 * domain result type through RecurringPaymentDetailsMapper.
 */
package dk.lorbelio.p2p.domain.subscriptions

import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadRecurringPaymentDetailsResult
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import io.reactivex.Observable
import task.UseCase

class LoadRecurringPaymentDetailsUseCase(private val subscriptionsRepository: SubscriptionsRepository) : UseCase<String, Observable<SubscriptionsLoadRecurringPaymentDetailsResult>>() {

    /**
     * A repository Error payment arrives as an emitted Error result, not as an onError signal.
     */
    override fun execute(param: String): Observable<SubscriptionsLoadRecurringPaymentDetailsResult> =
            subscriptionsRepository
                    .observeRecurringPayments(param)
                    .map(RecurringPaymentDetailsMapper)
}
