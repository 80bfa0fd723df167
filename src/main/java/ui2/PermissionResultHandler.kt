/*
 * Routes a runtime permission result for request code 1 to a granted or denied callback, judged by
 * the first result only.
 */
package ui2

import android.content.pm.PackageManager

fun handlePermissionResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray,
    onGranted: () -> Unit,
    onDenied: () -> Unit
) {
    // Other request codes are ignored.
    when (requestCode) {
        1 -> {
            when {
                // When request is cancelled, the results array is empty
                grantResults.isEmpty() -> Unit
                grantResults[0] == PackageManager.PERMISSION_DENIED -> onDenied()
                grantResults[0] == PackageManager.PERMISSION_GRANTED -> onGranted()
            }
        }
    }
}
