/*
 * Returns the repository passed to the constructor when there is one; otherwise it builds a new
 * implementation from the given dependencies.
 */
package dk.lorbelio.p2p.feature.limits.repository

import dk.lorbelio.p2p.feature.identification.fullid.service.FullIdService
import dk.lorbelio.p2p.service.PosPaymentService
import kotlinx.coroutines.CoroutineDispatcher

class LimitsRepositoryProvider(private val repository: LimitsRepository? = null) {
    fun provideRepository(
        ioDispatcher: CoroutineDispatcher,
        moneyService: PosPaymentService,
        fullIdService: FullIdService
    ): LimitsRepository {
        // With no preset repository, each call creates a separate new instance.
        return repository ?: LimitsRepositoryImpl(
            ioDispatcher, moneyService, fullIdService
        )
    }
}
