/*
 * Creates OnlineUserServiceImpl with the dispatcher on which its request work will run.
 */
package dk.lorbelio.p2p.feature.online.user.service

import kotlinx.coroutines.CoroutineDispatcher

class OnlineUserServiceFactory {

    fun createOnlineUserService(
        ioDispatcher: CoroutineDispatcher
    ): OnlineUserService {
        return OnlineUserServiceImpl(ioDispatcher)
    }
}
