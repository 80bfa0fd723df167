/*
 * Wraps a PosService so that fetchPosSettings answers from the settings cached in AppPreferences
 * instead of the network, while fetchEnvironment passes straight through. downloadPosSettings is
 * the only place that calls the wrapped service's fetchPosSettings. On success it stores the
 * settings when they differ from the cached ones and recomputes the pay-without-PIN whitelist
 * flag. Until a download has stored something, fetchPosSettings returns whatever AppPreferences
 * already holds.
 */
package dk.lorbelio.p2p.feature.service.pos

import android.os.Build
import app.buildinfo.BuildEnvironmentChecker
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.pos.EnvironmentServiceResponse
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.pos.sdk.model.PosSettings
import timber.log.Timber

class PosServiceCacheDecorator(
    val service: PosService,
    private val versionHelper: BuildEnvironmentChecker
) : PosService {
    /**
     * Matched against Build.MODEL by exact, case-sensitive string equality.
     */
    private val phoneWhitelist = listOf(
        "Pixel 4a",
        "Pixel 5"
    )

    /**
     * Returns true only when a successful download differs from the cached settings by !=; a
     * failure or identical settings returns false and leaves the preferences untouched.
     */
    suspend fun downloadPosSettings(phoneModel: String): Boolean {
        var updated = false
        when (val result = service.fetchPosSettings(phoneModel)) {
            is ServiceResult.Success -> {
                val oldSettings = AppPreferences.getInstance().posSettings
                updated = oldSettings != result.data
                // The whitelist flag is only recomputed on a change, so it otherwise keeps the
                // value from the last differing download.
                if (updated) {
                    AppPreferences.getInstance().posSettings = result.data
                    // Example: a release build on a "Pixel 5" whose settings say
                    // isPhoneWhitelisted = false gets false; the same phone on a non-release build
                    // gets true.
                    val phoneWhitelisted = isPhoneAllowed(result)
                    AppPreferences.getInstance().setPayWithoutPinWhitelisted(phoneWhitelisted)
                }

                Timber.d("Downloaded POS settings, updated=${updated}")
            }
            is ServiceResult.Failure -> {
                Timber.w("Downloaded POS settings failed, serviceError=${result.error}")
            }
        }

        return updated
    }

    /**
     * A phone is allowed if it's explicitly whitelisted by the downloaded `posSettings` OR if it's an implicitly allowed phone model AND it's not a release build.
     */
    private fun isPhoneAllowed(result: ServiceResult.Success<PosSettings>) =
        result.data.isPhoneWhitelisted || (!versionHelper.isReleaseBuild() && phoneWhitelist.contains(
            Build.MODEL
        ))

    /**
     * phoneModel is ignored and no network call is made; the result is always Success.
     */
    override suspend fun fetchPosSettings(phoneModel: String): ServiceResult<PosSettings, PosServiceError> =
        ServiceResult.Success(AppPreferences.getInstance().posSettings)

    override suspend fun fetchEnvironment(beaconId: String): ServiceResult<EnvironmentServiceResponse, PosServiceError> =
        service.fetchEnvironment(beaconId)
}
