/*
 * Wraps a supplied OnlineUserService in OnlineUserRepositoryImpl and returns it typed as the
 * OnlineUserRepository interface.
 */
package dk.lorbelio.p2p.feature.online.user.repository

import dk.lorbelio.p2p.feature.online.user.service.OnlineUserService

class OnlineUserRepositoryFactory {

    fun createOnlineUserRepository(
        service: OnlineUserService
    ): OnlineUserRepository {
        return OnlineUserRepositoryImpl(service)
    }
}
