/*
 * Builds a new DeliveryServiceImpl on each call, running its requests on the given dispatcher.
 */
package dk.lorbelio.p2p.feature.online.delivery.service

import kotlinx.coroutines.CoroutineDispatcher

class DeliveryServiceFactory {
    fun createDeliveryService(ioDispatcher: CoroutineDispatcher): DeliveryApi {
        return DeliveryServiceImpl(ioDispatcher)
    }
}
