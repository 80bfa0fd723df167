package dk.lorbelio.p2p.feature.service.pos

import android.os.Build
import app.buildinfo.BuildEnvironmentChecker
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.pos.EnvironmentServiceResponse
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.pos.sdk.model.PosSettings
import timber.log.Timber

/**
 * Reads settings from the AppPreferences cache; only downloadPosSettings reaches the wrapped
 * service.
 */
class PosServiceCacheDecorator(
    val service: PosService,
    private val versionHelper: BuildEnvironmentChecker
) : PosService {
    /**
     * Exact, case-sensitive matches against Build.MODEL, honoured only outside release builds.
     */
    private val phoneWhitelist = listOf(
        "Pixel 4a",
        "Pixel 5"
    )

    /**
     * Returns true only when the download succeeded and differs from the cached settings; a
     * failure leaves the cache untouched.
     */
    suspend fun downloadPosSettings(phoneModel: String): Boolean {
        var updated = false
        when (val result = service.getPosSettings(phoneModel)) {
            is ServiceResult.Success -> {
                val oldSettings = AppPreferences.instance.posSettings
                updated = oldSettings != result.data
                // The whitelist flag is recomputed only when the settings change, so it follows
                // the stored settings.
                if (updated) {
                    AppPreferences.instance.posSettings = result.data
                    val phoneWhitelisted = isPhoneAllowed(result)
                    AppPreferences.instance.payWithoutPinWhitelisted = phoneWhitelisted
                }

                Timber.a("Downloaded POS settings, updated=${updated}")
            }
            is ServiceResult.Failure -> {
                Timber.c("Downloaded POS settings failed, serviceError=${result.error}")
            }
        }

        return updated
    }

    /**
     * A phone is allowed if it's explicitly whitelisted by the downloaded `posSettings` OR if it's an implicitly allowed phone model AND it's not a release build.
     */
    private fun isPhoneAllowed(result: ServiceResult.Success<PosSettings>) =
        result.data.isPhoneWhitelisted || (!versionHelper.isReleaseBuild && phoneWhitelist.contains(
            Build.MODEL
        ))

    /**
     * Ignores phoneModel and never touches the network.
     */
    override suspend fun getPosSettings(phoneModel: String): ServiceResult<PosSettings, PosServiceError> =
        ServiceResult.Success(AppPreferences.instance.posSettings)

    /**
     * Passes straight through uncached.
     */
    override suspend fun getEnvironment(beaconId: String): ServiceResult<EnvironmentServiceResponse, PosServiceError> =
        service.getEnvironment(beaconId)
}
