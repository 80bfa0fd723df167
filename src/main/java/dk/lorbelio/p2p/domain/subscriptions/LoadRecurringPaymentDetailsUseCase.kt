package dk.lorbelio.p2p.domain.subscriptions

import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadRecurringPaymentDetailsResult
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import io.reactivex.i_2
import task.UseCase

class LoadRecurringPaymentDetailsUseCase(private val subscriptionsRepository: SubscriptionsRepository) : UseCase<String, i_2<SubscriptionsLoadRecurringPaymentDetailsResult>>() {

    override fun execute(param: String): i_2<SubscriptionsLoadRecurringPaymentDetailsResult> =
            subscriptionsRepository
                    .observeRecurringPayments(param)
                    .U(RecurringPaymentDetailsMapper)
}
