/*
 * Returns the injected ByteSlice and scan-helper factory when they were given, and otherwise falls
 * back to ByteSlice.getInstance() or a new VisionScanChecker built from the passed checkers.
 */
package providers

import app.buildinfo.BuildEnvironmentChecker
import app.features.FeatureFlags
import app.model.ByteSlice

class ScanAndPayProvider(
    private val instance: ByteSlice? = null,
    private val factory: ScanHelperFactory? = null
) {
    fun getInstance(): ByteSlice = instance ?: ByteSlice.getInstance()

    fun getFactory(versionHelper: BuildEnvironmentChecker, features: FeatureFlags) = factory
        ?: VisionScanChecker(versionHelper, features)
}
