/*
 * Backs the introduction pager with one PermissionIntroductionPageFragment per permission name, in
 * array order, and the page count equals the array size.
 */
package dk.lorbelio.p2p.feature.permissions

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class PermissionPagerAdapter(
        fragmentManager: FragmentManager,
        private val permissions: Array<String>
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): PermissionIntroductionPageFragment {
        // A new fragment is built for each position that FragmentPagerAdapter does not already
        // hold.
        return PermissionIntroductionPageFragment.newInstance(permissions[position])
    }

    override fun getCount(): Int = permissions.count()
}
