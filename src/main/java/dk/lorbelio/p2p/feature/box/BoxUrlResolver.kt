/*
 * Picks the Box web base URL from build and server settings, and assembles a BoxConfig for
 * BoxWebViewFragment from app-wide singletons and the fragment's own arguments.
 * createWebViewConfig takes a base URL, such as the one resolveBaseUrl returns. Those singletons
 * must already be initialised when either method is called.
 */
package dk.lorbelio.p2p.feature.box

import android.content.Context
import app.buildinfo.BuildEnvironmentChecker
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.backend.ServerPreferences
import dk.lorbelio.p2p.service.backend.ServerType
import dk.lorbelio.p2p.utils.AppPreferences

/**
 * The class is abstract with only a companion, so its helpers are called through the class and
 * never through an instance.
 */
abstract class BoxUrlResolver {
    companion object {

        // Live builds always use prod; otherwise the configured server decides
        fun resolveBaseUrl(context: Context, versionHelper: BuildEnvironmentChecker): String {
            val env = ServerPreferences(context, versionHelper).environment.environmentName
            // The first matching branch wins. A live build whose stored environment is a sandprod
            // one still gets the prod URL, because the live check comes first.
            return when {
                versionHelper.isLiveServer()           -> context.resources.getString(R.string.box_base_prod)
                env == ServerType.NEW_PROD.environmentName -> context.resources.getString(R.string.box_base_prod)
                // Both sandprod variants, with and without login, share a single URL.
                env == ServerType.SANDPROD_NO_LOGIN.environmentName || env == ServerType.SANDPROD_WITH_LOGIN.environmentName -> context.resources.getString(R.string.box_base_sandprod)
                else -> context.resources.getString(R.string.box_base_syst)
            }
        }

        /**
         * Every value is read at call time. boxId is null when the fragment has no arguments or
         * when they lack "initialBoxId". production comes from isProdServer, not from the
         * isLiveServer check that resolveBaseUrl uses.
         */
        fun createWebViewConfig(
            baseUrl: String,
            fragment: BoxWebViewFragment,
            versionHelper: BuildEnvironmentChecker,
        ): BoxConfig = BoxConfig(
            baseUrl = baseUrl,
            countryHelper = RegionConfig.getInstance(),
            intrepidHeaders = BaseApplication.getInstance().intrepidBackend.intrepidHeaders,
            countryCode = fragment.resources.getString(R.string.app_country),
            phoneNumber = AppPreferences.getInstance().phoneNumber,
            appVersion = BaseApplication.getInstance().intrepidBackend.gatewayConfiguration.appVersion,
            boxId = fragment.arguments?.let { BoxWebViewFragmentArgs.fromBundle(it).initialBoxId },
            production = versionHelper.isProdServer(),
            userId = BaseApplication.getInstance().intrepidBackend.accessToken,
        )

        // Falls back to an empty string when the service returns null
        fun getStoredServerName(): String = CustomerService.getAliasValue() ?: ""
    }
}
