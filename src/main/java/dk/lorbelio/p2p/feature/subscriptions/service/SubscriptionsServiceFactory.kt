/*
 * Returns the injected service when one was given, otherwise builds a SubscriptionsServiceImpl on
 * the supplied IO dispatcher.
 */
package dk.lorbelio.p2p.feature.subscriptions.service

import kotlinx.coroutines.CoroutineDispatcher

class SubscriptionsServiceFactory(private val service: SubscriptionsServiceApi? = null) {
    fun resolveService(ioDispatcher: CoroutineDispatcher): SubscriptionsServiceApi {
        return service ?: SubscriptionsServiceImpl(ioDispatcher)
    }
}
