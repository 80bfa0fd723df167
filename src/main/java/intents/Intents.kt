package intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system's details page of the app with this package name, where the user can grant
 * the permissions the app asked for.
 */
fun Context.openAppSettings(packageName: String) {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

fun openApplicationDetails(context: Context, packageName: String) = context.openAppSettings(packageName)
