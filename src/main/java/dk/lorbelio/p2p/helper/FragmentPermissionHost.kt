package dk.lorbelio.p2p.helper

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/**
 * With a null fragment every member does nothing and returns false or null.
 */
private class FragmentPermissionHost constructor(private val fragment: Fragment?) : ViewHost {

    override fun isAttached(): Boolean = fragment?.r1() ?: false

    override fun showMessage(requestCode: Int, vararg permissions: String?) {
        fragment?.requestPermissions(permissions, requestCode)
    }

    /**
     * This returns null, not false, when there is no fragment.
     */
    override fun checkAccess(permission: String): Boolean? = fragment?.shouldShowRequestPermissionRationale(permission)

    override fun getView(): View? = fragment?.run { l1() }

    override fun getContext(): Context? = fragment?.E0()
}
