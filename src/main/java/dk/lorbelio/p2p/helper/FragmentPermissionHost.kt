/*
 * Adapts a possibly null Fragment to PermissionRequester by forwarding each call to it. With no
 * fragment, every call returns false or null or does nothing.
 */
package dk.lorbelio.p2p.helper

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

internal class FragmentPermissionHost constructor(private val fragment: Fragment?) : PermissionRequester {

    override fun isAlive(): Boolean = fragment?.isAdded ?: false

    override fun requestPermissions(requestCode: Int, vararg permissions: String) {
        fragment?.requestPermissions(permissions, requestCode)
    }

    /**
     * Passes on the fragment's rationale flag, so null means there is no fragment rather than a
     * negative answer.
     */
    override fun checkAccess(permission: String): Boolean? = fragment?.shouldShowRequestPermissionRationale(permission)

    override fun getSnackBarViewHolder(): View? = fragment?.view

    override fun getContext(): Context? = fragment?.context
}
