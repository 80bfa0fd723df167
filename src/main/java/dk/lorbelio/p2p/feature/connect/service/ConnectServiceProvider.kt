/*
 * Returns the injected service if one is given; otherwise it builds a new ConnectServiceImpl on
 * each call.
 */
package dk.lorbelio.p2p.feature.connect.service

import kotlinx.coroutines.CoroutineDispatcher

class ConnectServiceProvider(
    private val service: ConnectSetupService? = null
) {
    fun resolveService(ioDispatcher: CoroutineDispatcher): ConnectSetupService =
        service ?: ConnectServiceImpl(ioDispatcher)
}
