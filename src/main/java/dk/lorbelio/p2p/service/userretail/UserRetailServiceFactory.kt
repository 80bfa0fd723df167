/*
 * Picks the user retail service from the backend environment, read on each call: both SANDPROD
 * types get a stub even when a service was injected, and any other environment gets the injected
 * service or a new implementation.
 */
package dk.lorbelio.p2p.service.userretail

import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.backend.ServerType
import kotlinx.coroutines.CoroutineDispatcher

class UserRetailServiceFactory
    (
    private val service: UserRetailService? = null
) {

    fun selectService(
        ioDispatcher: CoroutineDispatcher
    ): UserRetailService =
        when (BaseApplication.getInstance().backend.environment) {
            ServerType.SANDPROD_WITH_LOGIN, ServerType.SANDPROD_NO_LOGIN -> UserRetailServiceStub()
            else -> service ?: UserRetailServiceImpl(ioDispatcher)
        }
}
