/*
 * Runs device-security checks through SafetyNet and reports each outcome as a SecurityAction event
 * to a TrackingManager. attestDevice first tracks local signals (emulator, debugger, debuggable
 * build, root, installer package). Only when Google Play services report SUCCESS and attestation
 * is enabled does it request an attestation with a random nonce, decode the JWS payload and track
 * its integrity flags. checkVerifyAppsEnabled tracks whether Verify Apps is on and, only if it is,
 * lists harmful apps. Results arrive later through Task listeners, and failed tasks or null
 * results are logged with Timber rather than raised.
 */
@file:JvmName("SafetyNetChecker")

package dk.lorbelio.p2p.security

import app.action.SecurityAction
import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.CommonUtils
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import app.mvi.TrackingManager
import org.json.JSONObject
import timber.log.Timber
import java.nio.charset.StandardCharsets
import java.util.UUID

/**
 * On Android R and later, the initiating package is preferred and the installing package is the
 * fallback; older versions use the legacy installer lookup. A null from any branch becomes an
 * empty string, so the tracked field is never null.
 */
private fun getInstallerPackageName(activity: FragmentActivity): String {
    val installerPackageName: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val initiatingPackageName = activity.packageManager.getInstallSourceInfo(activity.packageName).initiatingPackageName
        if (initiatingPackageName != null) {
            initiatingPackageName
        } else {
            // Reached only when the initiating package is null; it queries the same install-source
            // info a second time.
            val installingPackageName = activity.packageManager.getInstallSourceInfo(activity.packageName).installingPackageName
            installingPackageName
        }
    } else {
        activity.packageManager.getInstallerPackageName(activity.packageName)
    }
    return installerPackageName ?: ""
}

/**
 * JWS segments are base64url-encoded, hence URL_SAFE; the decoded bytes are read as UTF-8 text.
 */
private fun decodeBase64(data: String): String {
    return String(Base64.decode(data, Base64.URL_SAFE), StandardCharsets.UTF_8)
}

/**
 * Checks if the user has consented to enable the Verify Apps feature with the SafetyNet API
 * and, if so, reports harmful apps.
 *
 * @param context          To invoke `SafetyNet` APIs.
 * @param tracker          Receives the results.
 */
fun checkVerifyAppsEnabled(context: Context, tracker: TrackingManager) {
    SafetyNet.getClient(context)
            .isVerifyAppsEnabled()
            .addOnCompleteListener(object : OnCompleteListener<SafetyNetApi.VerifyAppsUserResponse> {
                override fun onComplete(task: Task<SafetyNetApi.VerifyAppsUserResponse>) {
                    // A failed task leaves the status unknown, so nothing is tracked and the
                    // harmful-app listing is not requested.
                    if (task.isSuccessful) {
                        val enabled = task.result?.isVerifyAppsEnabled
                        if (enabled != null) {
                            Timber.i("Verify Apps enabled status: $enabled")
                            tracker.track(SecurityAction.CheckIsVerifyAppsEnabled(enabled))
                            // The listing is requested only when enabled is true, because
                            // listHarmfulApps fails when the user has not consented to Verify
                            // Apps.
                            if (enabled) {
                                reportHarmfulApps(context, tracker)
                            }
                        } else {
                            Timber.d(Exception("isVerifyAppsEnabled result is null"))
                        }
                    } else {
                        Timber.d(Exception("Can't identify if 'VerifyApps' is enabled"))
                    }
                }
            })
}

/**
 * Reports any potentially harmful apps installed on the device to the tracker.
 *
 * @param context         To invoke SafetyNet APIs.
 * @param tracker         Receives one event per harmful app.
 */
private fun reportHarmfulApps(context: Context, tracker: TrackingManager) {
    SafetyNet.getClient(context)
            .listHarmfulApps()
            .addOnCompleteListener(object : OnCompleteListener<SafetyNetApi.HarmfulAppsResponse> {
                override fun onComplete(task: Task<SafetyNetApi.HarmfulAppsResponse>) {
                    if (task.isSuccessful) {
                        val response = task.result
                        if (response != null) {
                            // Each entry yields one DetectHarmfulApp event with its package name,
                            // SHA-256 and category; an empty list tracks nothing.
                            response.harmfulAppsList.forEach {
                                tracker.track(SecurityAction.DetectHarmfulApp(it.apkPackageName, it.apkSha256, it.apkCategory))
                            }
                        } else {
                            Timber.d(Exception("listHarmfulApps result is null"))
                        }
                    } else {
                        Timber.d(Exception("An error occurred. Call isVerifyAppsEnabled() to ensure that the user has consented."))
                    }
                }
            })
}

private fun isEmulatorDevice(activity: FragmentActivity): Boolean {
    // Either test is enough: the Crashlytics emulator heuristic, or a device model string that
    // contains "Android SDK".
    return CommonUtils.isEmulator(activity) ||
            BaseApplication.getInstance()
                    .deviceUtils
                    .model
                    .contains("Android SDK")
}

/**
 * Parse JSON string with parameters returned by SafetyNetApi.attest()
 */
private fun parseJwsResult(response: SafetyNetApi.AttestationResponse): SecurityAction.SecurityInfo {
    val jwsResult = response.jwsResult
    // A compact JWS such as "aaa.bbb.ccc" splits into header, payload and signature, so parts[1]
    // is "bbb", the payload. A string with no dot makes parts[1] throw, and the try block in
    // attestDevice catches that.
    val parts = jwsResult.split(".")

    val sb = decodeBase64(parts[1])

    val json = JSONObject(sb)
    val attestData = json.run {
        SecurityAction.SecurityInfo(
                jwsResult = jwsResult,
                ctsProfileMatch = optBoolean("ctsProfileMatch"),
                basicIntegrity = optBoolean("basicIntegrity")
        )
    }
    return attestData
}

private fun trackDeviceIntegrity(
        activity: FragmentActivity,
        tracker: TrackingManager,
        startedFrom: SecurityAction.StartedFrom
) {
    // Every local check runs synchronously here, so this event is tracked before any attestation
    // request starts.
    tracker.track(
            SecurityAction.LocalAndroidAvailability(
                    isEmulator = isEmulatorDevice(activity),
                    isDebuggerAttached = CommonUtils.isDebuggerAttached(),
                    isAppDebuggable = CommonUtils.isAppDebuggable(activity),
                    isRooted = CommonUtils.isRooted(activity),
                    startedFrom = startedFrom,
                    installerPackageName = getInstallerPackageName(activity)
            )
    )
}


/**
 * Tracks the local device integrity and, if Google Play services are available and attestation
 * is enabled, sends a one-time attestation request to the SafetyNet Attestation API.
 *
 * @param activity           To invoke `SafetyNet` APIs.
 * @param tracker            Receives the integrity and attestation results.
 * @param startedFrom        Where the check was started from.
 * @param attestationEnabled Whether the attestation request is sent.
 */
fun attestDevice(activity: FragmentActivity,
                 tracker: TrackingManager,
                 startedFrom: SecurityAction.StartedFrom,
                 attestationEnabled: Boolean) {
    trackDeviceIntegrity(activity, tracker, startedFrom)

    // Unavailable Play services or a disabled flag each skip the request, while the local
    // integrity event has already been tracked.
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS || !attestationEnabled) {
        Timber.d(Exception("Google play services unavailable"))
    } else {
        // Each call uses a fresh random UUID. The nonce sent is the UTF-8 bytes of its
        // 36-character string form.
        val nonce = UUID.randomUUID()
        SafetyNet.getClient(activity)
                .attest(nonce.toString().toByteArray(), activity.getString(R.string.attestation_api_key))
                .addOnSuccessListener(object : OnSuccessListener<SafetyNetApi.AttestationResponse> {
                    override fun onSuccess(response: SafetyNetApi.AttestationResponse) {
                        // Malformed base64, a missing payload segment or invalid JSON throw inside
                        // parseJwsResult; they are logged here so the success listener never
                        // propagates them.
                        try {
                            val result = parseJwsResult(response)
                            tracker.track(SecurityAction.AndroidAvailability(result, startedFrom))
                        } catch (exception: Exception) {
                            Timber.d(exception)
                        }
                    }
                })
                .addOnFailureListener(SafetyNetErrorLogger)
    }
}
