/*
 * Gates camera use behind the runtime CAMERA permission. ensureCameraPermission runs onReady at
 * once when the permission is held. Otherwise it asks with request code 3, or shows a dialog
 * linking to app settings if a stored flag marks a permanent denial. handleCameraPermissionResult
 * must receive the fragment's permission results: it runs onReady on a grant and sets that flag
 * when a denial comes without a rationale.
 */
package dk.lorbelio.p2p.feature.qr

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.Fragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.notify.NotifyAction
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.utils.AppPreferences

fun Fragment.ensureCameraPermission(
    view: View,
    userNotifier: NotifyFactory,
    onReady: () -> Unit
) {
    if (!PermissionHelper.isPermissionGranted(context, Manifest.permission.CAMERA)) {

        // If the user has denied before, and has checked "Never Ask Again", we provide instructions to app settings
        val userDeniedBefore = AppPreferences.getInstance().hasPermission(Manifest.permission.CAMERA)
        if (userDeniedBefore) {
            showCameraSettingsPrompt(view, userNotifier)
        } else {
            PermissionHelper.requestPermissions(
                fragment = this,
                requestCode = 3,
                message = requireContext().getString(R.string.android_missing_permission_camera_message),
                Manifest.permission.CAMERA
            )
        }
    } else onReady()
}

fun Fragment.handleCameraPermissionResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray,
    onReady: () -> Unit
) {
    when (requestCode) {
        3 -> {
            // If request is cancelled, grantResults is empty.
            when (grantResults.firstOrNull()) {
                PackageManager.PERMISSION_GRANTED -> onReady()
                PackageManager.PERMISSION_DENIED -> {
                    // Check if user checked "Never Ask Again"
                    val permission = permissions.first()
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        AppPreferences.getInstance().setPermission(permission, true)
                    }
                }
            }
        }
    }
}

fun Fragment.showCameraSettingsPrompt(view: View, userNotifier: NotifyFactory) {
    val message = getString(R.string.android_missing_permission_via_settings_qr_help)
    val buttonText = getString(R.string.android_missing_permission_via_settings_button)
    userNotifier.makeDialog(
        container = view,
        message = message,
        length = NotifyLength.Indefinite,
        type = NotifyType.Success,
        action = NotifyAction(buttonText, {
            PermissionHelper.openAppSettings(activity)
        })
    ).confirm()
}
