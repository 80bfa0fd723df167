package dk.lorbelio.p2p.domain.subscriptions

import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadOneOffPaymentDetailsParams
import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadOneOffPaymentDetailsResult
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import io.reactivex.i_2
import task.UseCase

class LoadOneOffPaymentDetailsUseCase(
        private val subscriptionsRepository: SubscriptionsRepository
) : UseCase<SubscriptionsLoadOneOffPaymentDetailsParams, i_2<SubscriptionsLoadOneOffPaymentDetailsResult>>() {

    override fun execute(param: SubscriptionsLoadOneOffPaymentDetailsParams): i_2<SubscriptionsLoadOneOffPaymentDetailsResult> =
            subscriptionsRepository
                    .observeOneOffPayment(outId = param.paymentId, agreementId = param.agreementId)
                    .U(OneOffPaymentDetailsMapper)
}
