/*
 * Keeps the toolbar's navigation icon in step with navigation. On every destination change it
 * checks whether the destination counts as top level under the app bar configuration. If so, it
 * clears the icon; otherwise it shows a back icon with a matching content description. The toolbar
 * is held only weakly, so each update does nothing once the toolbar has been collected.
 */
package dk.lorbelio.p2p.ui.bottomnavigation

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.transition.TransitionManager
import dk.lorbelio.mobilepay.R
import java.lang.ref.WeakReference

class BackButtonListener(
    private val appBarConfiguration: AppBarConfiguration,
    toolbar: Toolbar
) : NavController.OnDestinationChangedListener {
    /**
     * Weak so this listener does not keep the toolbar alive; when get() returns null, both helpers
     * skip their update.
     */
    private val toolbarRef = WeakReference(toolbar)

    private fun clearNavigationIcon() {
        toolbarRef.get()?.apply {
            navigationIcon = null
            TransitionManager.beginDelayedTransition(this)
        }
    }

    private fun showBackNavigationIcon() {
        toolbarRef.get()?.apply {
            setNavigationContentDescription(R.string.back)
            setNavigationIcon(R.drawable.ic_navigation_back)
            TransitionManager.beginDelayedTransition(this)
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (destination.isTopLevelDestination(
                appBarConfiguration.topLevelDestinations
            )
        ) {
            clearNavigationIcon()
        } else {
            showBackNavigationIcon()
        }
    }
}
