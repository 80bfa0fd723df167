package dk.lorbelio.p2p.service.box

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Returns the given service, or a default implementation running on the
 * given IO dispatcher when none was given.
 */
internal class FailureFallback(private val fallback: BoxService? = null) {
    /**
     * Without a fallback, each call builds a new BoxServiceImpl.
     */
    fun resolve(ioDispatcher: CoroutineDispatcher): BoxService = fallback ?: BoxServiceImpl(ioDispatcher)
}
