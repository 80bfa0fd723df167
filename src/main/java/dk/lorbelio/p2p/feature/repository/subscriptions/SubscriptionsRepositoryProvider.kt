/*
 * Hands out the repository passed to the constructor, or, when none was passed, builds a
 * SubscriptionsRepositoryImpl from the shared RecurringPaymentService and a
 * SubscriptionsServiceImpl using the caller's dispatcher.
 */
package dk.lorbelio.p2p.feature.repository.subscriptions

import dk.lorbelio.p2p.feature.subscriptions.service.SubscriptionsServiceImpl
import dk.lorbelio.p2p.service.RecurringPaymentService
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the [SubscriptionsRepository].
 */
class SubscriptionsRepositoryProvider(private val repository: SubscriptionsRepository? = null) {

    fun getRepository(ioDispatcher: CoroutineDispatcher): SubscriptionsRepository {
        // An injected repository is returned as is and ioDispatcher goes unused; otherwise each
        // call builds a new repository and service.
        return repository ?: run {
            val recurringPaymentService: RecurringPaymentService = RecurringPaymentService.getInstance()
            val subscriptionsService: SubscriptionsServiceImpl = SubscriptionsServiceImpl(ioDispatcher)
            SubscriptionsRepositoryImpl(
                rpService = recurringPaymentService,
                subscriptionsService = subscriptionsService
            )
        }
    }
}
