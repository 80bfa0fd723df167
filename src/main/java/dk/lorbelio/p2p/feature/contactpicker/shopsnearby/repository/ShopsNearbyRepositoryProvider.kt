/*
 * Hands out the shops-nearby repository and service, returning an instance injected through the
 * constructor when present and otherwise building the default implementation. When a repository
 * was injected, createRepository returns it and ignores its service argument.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository

import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.ShopsNearbyService
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.ShopsNearbyServiceImpl
import kotlinx.coroutines.CoroutineDispatcher

internal class ShopsNearbyRepositoryProvider(
    private val repository: ShopsNearbyRepository? = null,
    private val service: ShopsNearbyService? = null
) {
    fun createRepository(service: ShopsNearbyService) = repository ?: ShopsNearbyRepositoryImpl(service)
    fun createService(ioDispatcher: CoroutineDispatcher) = service ?: ShopsNearbyServiceImpl(ioDispatcher)
}
