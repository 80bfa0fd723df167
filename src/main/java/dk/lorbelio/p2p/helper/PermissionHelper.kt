/*
 * Checks, requests and records Android runtime permissions for fragments, keeping per-permission
 * state in AppPreferences as a boolean flag and a timestamp of when the introduction was last
 * shown. requestPermissions either asks the system directly or first shows an indefinite Snackbar,
 * while requestMissingPermissions sends filtered permissions to PermissionIntroductionActivity.
 * ensurePermission chooses between running the callback, requesting, or opening app settings from
 * the grant state and the flag, which the handle*PermissionResult methods set after each result.
 */
package dk.lorbelio.p2p.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.permissions.PermissionIntroductionActivity
import dk.lorbelio.p2p.utils.AppPreferences

/**
 * Helper methods for check/request permission in an Activity context
 */
object PermissionHelper {
    /**
     * Requests the given permissions
     * @param requestCode a valid request code
     * @param message was used to display an explanation to the user
     * @param fragment the caller
     * @param permissions the specific permissions to request
     */
    fun requestPermissions(
        fragment: Fragment?,
        requestCode: Int,
        message: String?,
        vararg permissions: String
    ) {
        // The fragment may be null; when the host is not alive the call returns without requesting
        // or notifying anyone.
        val host = FragmentPermissionHost(fragment)

        when {
            host.isAlive() -> return requestWithSnackbar(
                requestCode,
                message,
                host,
                *permissions
            )
            else -> return
        }
    }

    /**
     * Records when the introduction was shown and starts it for the given permissions
     */
    private fun startPermissionIntroduction(fragment: Fragment, permissions: Array<String>) {
        // Every permission gets the same nonzero current time, so wasNeverRequested turns false
        // for all of them afterwards.
        permissions.forEach { AppPreferences.getInstance().setPermissionIntroductionLastShownTimestamp(it, System.currentTimeMillis()) }
        val context = fragment.requireContext()
        // The result comes back to the fragment under the fixed request code 31551.
        fragment.startActivityForResult(PermissionIntroductionActivity.createIntent(context, *permissions), 31551)
    }

    fun requestMissingPermissions(fragment: Fragment, permissions: Array<String>, onPermissionsAlreadyGranted: () -> Unit) {
        val permissionsToRequest = filterPermissionsToRequest(FragmentPermissionHost(fragment), permissions)

        // An empty filter result includes permissions that were introduced before, so running the
        // callback does not by itself mean every permission is granted.
        if (permissionsToRequest.isNotEmpty()) {
            startPermissionIntroduction(fragment, permissionsToRequest.toTypedArray())
        } else {
            onPermissionsAlreadyGranted()
        }
    }

    private fun filterPermissionsToRequest(permissionRequester: PermissionRequester, permissions: Array<String>): List<String> {
        val rationalePermissions = mutableListOf<String>()

        permissions.forEach {
            // All conditions must hold: the introduction activity lists it, its flag is unset, it
            // is not granted, checkAccess returns exactly false, and its timestamp is 0; for
            // example, CAMERA with timestamp 0 but checkAccess true is skipped.
            if (PermissionIntroductionActivity.permissions.contains(it) &&
                isRationaleNeeded(permissionRequester, it) &&
                wasNeverRequested(it)
            ) {
                rationalePermissions.add(it)
            }
        }

        return rationalePermissions
    }

    private fun wasNeverRequested(permission: String): Boolean {
        // A stored 0L is read as never shown, since startPermissionIntroduction only ever stores
        // the current time.
        return AppPreferences.getInstance().getPermissionIntroductionLastShownTimestamp(permission) == 0L
    }

    private fun requestWithSnackbar(
        requestCode: Int,
        message: String?,
        permissionRequester: PermissionRequester,
        vararg permissions: String
    ) {
        // Without a message, or when no permission makes checkAccess return true, the system
        // request goes out immediately and no Snackbar is shown.
        if (message == null || !shouldAskPermissionViaSnackBar(permissionRequester, *permissions)) {
            permissionRequester.requestPermissions(requestCode, *permissions)
            return
        }

        val view = permissionRequester.getSnackBarViewHolder()
        // If the host gives no view or context, nothing is requested, so no result ever arrives
        // for requestCode.
        val context = view?.context ?: return

        Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
            .setAction(
                context.getString(R.string.android_missing_permission_button_text)
            ) {
                // The Snackbar stays until dismissed, so the tap can come after the host is gone;
                // the check then skips the request.
                if (permissionRequester.isAlive()) {
                    permissionRequester.requestPermissions(requestCode, *permissions)
                }
            }
            .setActionTextColor(ContextCompat.getColor(context, R.color.white))
            .show()
    }

    /**
     * Looks at the permission, and checks if any permission asks for rationale
     */
    private fun shouldAskPermissionViaSnackBar(
        permissionRequester: PermissionRequester,
        vararg permissions: String
    ): Boolean {
        return permissions.any {
            // Comparing with true treats a null result as false; one matching permission is
            // enough.
            permissionRequester.checkAccess(it) == true
        }
    }

    /**
     * Returns whether the permission has been granted in the given context
     */
    fun isPermissionGranted(context: Context?, permission: String): Boolean {
        if (context == null) return false

        val isGranted = ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED

        if (isGranted) {
            // Granting clears the flag, so a later denial leads ensurePermission to a fresh
            // request instead of settings.
            AppPreferences.getInstance().setPermission(permission, false)
        }

        return isGranted
    }

    /**
     * Returns a request code for the given permission
     * @throws NotImplementedError if an unsupported permission is given
     */
    fun permissionRequestCode(permission: String): Int {
        // Codes 1 to 4 map one-to-one to these four permissions; any other string throws
        // NotImplementedError.
        return when (permission) {
            Manifest.permission.READ_CONTACTS -> 1
            Manifest.permission.ACCESS_FINE_LOCATION -> 2
            Manifest.permission.CAMERA -> 3
            Manifest.permission.READ_EXTERNAL_STORAGE -> 4
            else -> throw NotImplementedError()
        }
    }

    /**
     * Runs the callback if the permission is granted, otherwise requests it or opens the app settings
     */
    fun ensurePermission(
        permission: String,
        requestKey: Int,
        fragment: Fragment,
        onPermissionsGranted: () -> Unit
    ) {
        // Example: CAMERA denied with flag false is requested under requestKey with no Snackbar;
        // denied with flag true opens app settings; granted runs the callback and clears the flag.
        if (!PermissionHelper.isPermissionGranted(fragment.context, permission)) {
            if (!AppPreferences.getInstance().hasPermission(permission)) {
                PermissionHelper.requestPermissions(
                    fragment,
                    requestKey,
                    null,
                    permission
                )
            } else {
                PermissionHelper.openAppSettings(fragment.activity)
            }
        } else {
            onPermissionsGranted()
        }
    }

    /**
     * Open the "App info" page to update permissions
     */
    fun openAppSettings(activity: Activity?) {
        if (activity == null) return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    /**
     * Checks whether the permission is neither flagged in preferences nor granted, and no rationale should be shown.
     */
    private fun isRationaleNeeded(permissionRequester: PermissionRequester, permission: String): Boolean {
        val context = permissionRequester.getContext() ?: return false

        // Returns false when the host has no context; requiring checkAccess to equal false also
        // excludes a null result.
        return !AppPreferences.getInstance().hasPermission(permission)
            && !isPermissionGranted(context, permission)
            && permissionRequester.checkAccess(permission) == false
    }

    fun handleActivityPermissionResult(activity: Activity, permission: String, resultCode: Int) {
        // The flag becomes true only for an OK result with no rationale pending; the fragment
        // variant below keeps the same rule.
        if (resultCode == Activity.RESULT_OK && !ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                permission
            )
        ) {
            AppPreferences.getInstance().setPermission(permission, true)
        } else {
            AppPreferences.getInstance().setPermission(permission, false)
        }
    }

    fun handleFragmentPermissionResult(fragment: Fragment, permission: String, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK && !fragment.shouldShowRequestPermissionRationale(
                permission
            )
        ) {
            AppPreferences.getInstance().setPermission(permission, true)
        } else {
            AppPreferences.getInstance().setPermission(permission, false)
        }
    }
}
