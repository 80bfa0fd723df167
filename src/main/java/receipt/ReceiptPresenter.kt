package receipt

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Checks and asks for the runtime permissions a receipt screen needs, on behalf of its fragment;
 * the answer to a request comes back to the fragment's onRequestPermissionsResult.
 */
class ReceiptPresenter(private val fragment: Fragment) {

    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    fun hasPermissions(permissions: List<String>): Boolean = permissions.all { hasPermission(it) }

    fun requestPermissions(permissions: List<String>, requestCode: Int) {
        fragment.requestPermissions(permissions.toTypedArray(), requestCode)
    }
}
