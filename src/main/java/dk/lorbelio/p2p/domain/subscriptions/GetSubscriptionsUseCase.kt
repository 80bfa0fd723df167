package dk.lorbelio.p2p.domain.subscriptions

import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import io.reactivex.i_2
import task.UseCase

class GetSubscriptionsUseCase(private val repository: SubscriptionsRepository) : UseCase<String, i_2<GetSubscriptionsUseCase.SubscriptionsResult>>() {

    sealed class SubscriptionsResult {
        object Error : SubscriptionsResult()
        object Empty : SubscriptionsResult()
    }

    /**
     * There is no mapping step, so the repository must already emit SubscriptionsResult for the
     * string parameter.
     */
    override fun execute(param: String): i_2<SubscriptionsResult> =
            repository.observeAgreements(param)
}
