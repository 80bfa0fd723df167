/*
 * Security-check events covering verify-apps state, a harmful app found by package, hash and
 * category, and device status from a SecurityInfo result or local flags, tagged with the start
 * source.
 */
package app.action

import app.mvi.Event

sealed class SecurityAction : Event {
    data class CheckIsVerifyAppsEnabled(val isVerifyAppsEnabled: Boolean) : SecurityAction()
    // equals compares apkSha256 by reference; hashCode and toString use its content
    data class DetectHarmfulApp(val apkPackageName: String, val apkSha256: ByteArray, val apkCategory: Int) : 
        SecurityAction()
    data class AndroidAvailability(val securityInfo: SecurityInfo, val startedFrom: StartedFrom) : SecurityAction()

    data class LocalAndroidAvailability(
        val isEmulator: Boolean,
        val isDebuggerAttached: Boolean,
        val isAppDebuggable: Boolean,
        val isRooted: Boolean,
        val startedFrom: StartedFrom,
        val installerPackageName: String
    ) : SecurityAction()

    /**
     * Sealed with two singletons, so a when over StartedFrom needs no else branch.
     */
    sealed class StartedFrom {
        object StartedFromStore : StartedFrom()
        object StartedFromSideload : StartedFrom()
    }

    /**
     * A plain payload, not an Event; the nullable flags allow a result where either is absent.
     */
    data class SecurityInfo(
        val jwsResult: String,
        val ctsProfileMatch: Boolean?,
        val basicIntegrity: Boolean?
    )
}
