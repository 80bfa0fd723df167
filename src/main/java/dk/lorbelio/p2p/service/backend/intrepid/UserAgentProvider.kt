package dk.lorbelio.p2p.service.backend.intrepid

import dk.lorbelio.p2p.base.BaseApplication

/**
 * The User-Agent header of the current backend configuration, as the token requests send it.
 */
object UserAgentProvider {
    fun getHeader(): Pair<String, String> =
        BaseApplication.getInstance().backend.userAgentHeader.let { it[0] to it[1] }
}
