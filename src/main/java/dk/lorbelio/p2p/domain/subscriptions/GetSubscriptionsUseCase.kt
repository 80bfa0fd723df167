/*
 * Streams the subscription agreements for the given string straight from the repository. The
 * stream is already typed as SubscriptionsResult, so no mapping step runs here.
 */
package dk.lorbelio.p2p.domain.subscriptions

import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import io.reactivex.Observable
import task.UseCase

class GetSubscriptionsUseCase(private val repository: SubscriptionsRepository) : UseCase<String, Observable<GetSubscriptionsUseCase.SubscriptionsResult>>() {

    /**
     * Both declared outcomes are data-free singletons, so callers match them with is checks or
     * identity.
     */
    sealed class SubscriptionsResult {
        object Error : SubscriptionsResult()
        object Empty : SubscriptionsResult()
    }

    override fun execute(param: String): Observable<SubscriptionsResult> =
            repository.observeAgreements(param)
}
