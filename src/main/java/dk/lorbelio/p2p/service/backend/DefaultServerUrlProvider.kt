/*
 * Maps each ServerType to base URLs read from the application's string resources: urlFor gives the
 * main API host and addressUrlFor gives the address web service host. Several server types share
 * one URL. Any type without its own branch falls back to the production resource, so a new enum
 * constant is routed to production unless a branch is added for it.
 */
package dk.lorbelio.p2p.service.backend

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication

/**
 * Final implementation that knows about all the servers.
 */
internal class DefaultServerUrlProvider : ServerUrlProvider {
    @Suppress("ComplexMethod")
    override fun urlFor(serverType: ServerType): String {
        return when (serverType) {
            ServerType.ME_MOCK -> {
                BaseApplication.getInstance().getString(R.string.intrepid_url_mock)
            }
            ServerType.INTREPID_INSECURE -> {
                BaseApplication.getInstance().getString(R.string.intrepid_url_dev)
            }
            // Syst and QA Intrepid resolve to the same QA URL.
            ServerType.QA_INTREPID, ServerType.NEW_SYST -> {
                  BaseApplication.getInstance().getString(R.string.intrepid_url_qa)
            }
            ServerType.SANDPROD_NO_LOGIN, ServerType.SANDPROD_WITH_LOGIN -> {
                BaseApplication.getInstance().getString(R.string.intrepid_url_sandprod)
            }
            else -> {
                // Defaults to PROD
                BaseApplication.getInstance().getString(R.string.intrepid_url_prod)
            }
        }
    }

    /**
     * Only mock and Syst have their own address URL; QA, sandbox and every other type use
     * production.
     */
    override fun addressUrlFor(serverType: ServerType): String {
        return when (serverType) {
            ServerType.ME_MOCK -> {
                BaseApplication.getInstance().getString(R.string.dawa_url_mock)
            }
            ServerType.NEW_SYST -> {
                BaseApplication.getInstance().getString(R.string.dawa_url_syst)
            }
            else -> {
                BaseApplication.getInstance().getString(R.string.dawa_url_prod)
            }
        }
    }
}
