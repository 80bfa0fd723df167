/*
 * Merges the application backend's common and client headers into one map, and the client headers
 * win on duplicate keys.
 */
package dk.lorbelio.p2p.feature.identification.provider

import dk.lorbelio.p2p.base.BaseApplication

abstract class IntrepidHeadersProvider {

    companion object {
        @JvmStatic
        fun getIntrepidHeaders() =
            BaseApplication.getInstance().intrepidBackend.getCommonHeaders() +
                    BaseApplication.getInstance().intrepidBackend.getClientHeaders()
    }

}
