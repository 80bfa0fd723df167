package dk.lorbelio.p2p.feature.identification.fullid.service

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Resolves the [FullIdService] to be used, falling back to
 * [FullIdServiceImpl] when no service was provided.
 */
class FullIdServiceResolver(
    private val providedService: FullIdService? = null
) {

    /**
     * Each call without a provided service builds a new FullIdServiceImpl bound to ioDispatcher.
     */
    fun resolveService(ioDispatcher: CoroutineDispatcher): FullIdService =
        providedService ?: FullIdServiceImpl(ioDispatcher)
}
