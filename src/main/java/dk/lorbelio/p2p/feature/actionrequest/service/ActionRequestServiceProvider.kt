/*
 * Returns the injected service when one is given; otherwise it creates a new
 * ActionRequestServiceImpl on the supplied dispatcher for each call.
 */
package dk.lorbelio.p2p.feature.actionrequest.service

import kotlinx.coroutines.CoroutineDispatcher

class ActionRequestServiceProvider(private val service: ActionRequestService? = null) {
    fun getService(ioDispatcher: CoroutineDispatcher): ActionRequestService =
        service ?: ActionRequestServiceImpl(ioDispatcher)
}
