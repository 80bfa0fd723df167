/*
 * Picks the TermsService for the current backend environment. Both sandprod types get a
 * LocalTermsService even when a customService was injected.
 */
package dk.lorbelio.p2p.service.terms

import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.backend.ServerType
import kotlinx.coroutines.CoroutineDispatcher

class TermsServiceProvider(private val customService: TermsService? = null) {
    fun getTermsService(ioDispatcher: CoroutineDispatcher): TermsService {
        val backend = BaseApplication.getInstance().backend
        // Sandprod environments are served by the local terms service
        return if (backend.environment == ServerType.SANDPROD_WITH_LOGIN || backend.environment == ServerType.SANDPROD_NO_LOGIN) {
            LocalTermsService()
        } else {
            // In other environments an injected service wins, and a new TermsServiceImpl is
            // created on each call when none was given.
            customService ?: TermsServiceImpl(ioDispatcher)
        }
    }
}
