/*
 * Exposes the OperationalStatusService instance through a static accessor callable from Java.
 */
package dk.lorbelio.p2p.ui.appswitch

import dk.lorbelio.p2p.service.OperationalStatusService

abstract class ActivityLauncher {
    companion object {
        @JvmStatic
        fun getAppSwitch(): OperationalStatusService {
            return OperationalStatusService.getInstance()
        }
    }
}
