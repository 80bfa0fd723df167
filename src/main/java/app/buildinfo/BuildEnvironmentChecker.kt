/*
 * Answers build and environment questions by combining raw values from a BuildInfo delegate with
 * the backend server type read from the BaseApplication singleton. Version lookups return the
 * sentinel -1 or "-1" instead of throwing when the context is null or the package is missing.
 * Server checks read the environment again on every call, so they follow whatever backend is
 * currently selected.
 */
package app.buildinfo

import android.content.Context
import android.content.pm.PackageManager
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.helper.TestEnvironment
import dk.lorbelio.p2p.service.backend.ServerType
import timber.log.Timber

open class BuildEnvironmentChecker(private val buildInfoProvider: BuildInfo) : BuildInfo by buildInfoProvider {
    /**
     * Returns -1 when context is null or the package lookup fails, so describeVersion never
     * throws.
     */
    private fun safeVersionCode(context: Context?): Int {
        return try {
            context?.let { buildInfoProvider.getVersionCode(it) } ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.d(e)
            -1
        }
    }

    fun safeVersionName(context: Context?): String {
        return try {
            context?.let { buildInfoProvider.getVersionName(it) } ?: "-1"
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.d(e)
            "-1"
        }
    }

    /**
     * With a null context this gives "-1 (-1)".
     */
    fun describeVersion(context: Context?): String = "${safeVersionName(context)} (${safeVersionCode(context)})"

    fun isLiveServer(): Boolean {
        val serverType = BaseApplication.getInstance().backend.environment
        // Live means prod-like but not the PROD_BOX_QA server, so a release build pointed at
        // PROD_BOX_QA is not live.
        return isProdServer() && serverType != ServerType.PROD_BOX_QA
    }

    fun isDebugBuild() = buildType == "debug"

    /**
     * Returns false inside a test environment, even for debug builds.
     */
    fun isDebugOnly() = isDebugBuild() && !TestEnvironment.isTestEnvironment()

    /**
     * Checks if current device's OS version is at least given version
     */
    fun isVersionAtLeast(version: Int) = sdkVersion >= version

    /**
     * Checks if current device's OS version is at most given version
     */
    fun isVersionAtMost(version: Int) = sdkVersion <= version

    /**
     * Checks if current device's manufacturer or model contains the given company name.
     */
    fun matchesCompany(company: String) =
        manufacturer.contains(company, false) || model.contains(company, false)

    fun isReleaseBuild() = buildType == "release";

    open fun isProdServer(): Boolean {
        val serverType = BaseApplication.getInstance().backend.environment
        // Any release build counts as prod whatever the server. Other builds count as prod only
        // when the server is NEW_PROD or PROD_BOX_QA.
        return isReleaseBuild() || serverType == ServerType.NEW_PROD || serverType == ServerType.PROD_BOX_QA
    }

    fun isSprintBuild() = buildType == "sprint"

    fun isNonProdServer(): Boolean {
        val serverType = BaseApplication.getInstance().backend.environment
        // Depends only on server type, unlike isProdServer, so for release builds the two checks
        // are not strict opposites.
        return serverType != ServerType.NEW_PROD && serverType != ServerType.PROD_BOX_QA
    }
}
