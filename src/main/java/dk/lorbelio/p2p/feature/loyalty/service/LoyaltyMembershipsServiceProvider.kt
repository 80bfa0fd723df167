package dk.lorbelio.p2p.feature.loyalty.service

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the [LoyaltyService] of the loyalty feature, creating a
 * [LoyaltyMembershipsServiceImpl] when none is given.
 */
internal class LoyaltyMembershipsServiceProvider(private val service: LoyaltyService? = null) {

    /**
     * A given service ignores ioDispatcher. Otherwise each call builds a new instance.
     */
    fun getOrCreate(ioDispatcher: CoroutineDispatcher): LoyaltyService {
        return service
            ?: LoyaltyMembershipsServiceImpl(ioDispatcher)
    }
}
