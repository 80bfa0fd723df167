/*
 * Reports scan availability for a context, normally by delegating to
 * AvailabilityUtils.checkAvailability.
 */
package providers

import android.content.Context
import app.buildinfo.BuildEnvironmentChecker
import app.features.FeatureFlags
import com.obnefen.scanandpay.helper.AvailabilityUtils

class VisionScanChecker(
    private val versionHelper: BuildEnvironmentChecker,
    private val features: FeatureFlags
) : ScanHelperFactory {
    override fun createScanHelper(context: Context): AvailabilityUtils.AvailabilityStatus {
        // Only outside release builds can the override flag force a FAILURE_NOT_ENOUGH_MEMORY
        // result, and release builds always run the real check.
        if (!versionHelper.isReleaseBuild() && features.isVisionOperationalOverridden()) {
            return AvailabilityUtils.AvailabilityStatus.FAILURE_NOT_ENOUGH_MEMORY
        }

        return AvailabilityUtils.checkAvailability(context)
    }
}
