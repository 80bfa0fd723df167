/*
 * Nullable FragmentManager helpers that find the current navigation fragment, or add or replace a
 * fragment in a container with a fade; a null manager makes them do nothing.
 */
package dk.lorbelio.p2p.feature.util.extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.NavHostFragment
import dk.lorbelio.mobilepay.R

fun FragmentManager?.getCurrentNavFragment(): Fragment? {
    // Null unless the primary navigation fragment is an added NavHostFragment; then its last child
    // fragment is returned.
    return ((this?.primaryNavigationFragment as? NavHostFragment)?.takeIf { it.isAdded }
        ?.childFragmentManager?.fragments)?.lastOrNull()
}

/**
 * Add fragment to [containerId] view container
 */
fun FragmentManager?.addFragment(
    @IdRes containerId: Int = R.id.content_frame,
    fragment: Fragment,
    tag: String? = null,
    addToBackStack: Boolean = false
) {
    this?.beginTransaction()?.also {
        it.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        it.add(containerId, fragment, tag)
        if (addToBackStack) {
            // The tag also names the back-stack entry.
            it.addToBackStack(tag)
        }
    }?.commit()
}

/**
 * Replace fragment in [containerId] view container.
 */
fun FragmentManager?.replaceFragment(
    @IdRes containerId: Int = R.id.content_frame,
    fragment: Fragment,
    tag: String? = null,
    addToBackStack: Boolean = false
) {
    this?.beginTransaction()?.also {
        it.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // Unlike add, this first removes fragments already in containerId.
        it.replace(containerId, fragment, tag)
        if (addToBackStack) {
            it.addToBackStack(tag)
        }
    }?.commit()
}
