/*
 * Gives static, Java-callable access to OperationalStatusService and fetches its instance on every
 * read.
 */
package dk.lorbelio.p2p.ui.login

import dk.lorbelio.p2p.service.OperationalStatusService

abstract class ServiceProvider {

    companion object {
        @JvmStatic
        val service: OperationalStatusService
            get() = OperationalStatusService.getInstance()
    }
}
