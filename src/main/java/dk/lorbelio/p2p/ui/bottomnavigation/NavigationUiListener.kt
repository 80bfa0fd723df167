/*
 * On each destination change, sets the visibility of the bottom navigation bar and the toolbar
 * independently. The bar is shown only on destinations the app bar configuration marks as top
 * level and is hidden elsewhere. The toolbar is hidden for a fixed set of destination ids and
 * shown for every other destination. Both views are held weakly, and a view that has been
 * collected is skipped through the null-safe calls.
 */
package dk.lorbelio.p2p.ui.bottomnavigation

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.lorbelio.mobilepay.R
import java.lang.ref.WeakReference

class NavigationUiListener(
    private val appBarConfiguration: AppBarConfiguration,
    toolbar: Toolbar,
    bottomNavigationView: BottomNavigationView
) : NavController.OnDestinationChangedListener {
    private val toolbarRef = WeakReference(toolbar)
    private val bottomNavigationViewRef = WeakReference(bottomNavigationView)


    private fun updateBottomNavigation(
        destination: NavDestination,
        bottomNavigationView: BottomNavigationView?
    ) {
        // The top-level test uses only the configuration's topLevelDestinations set, so changing
        // that set changes where the bar appears.
        if (destination.isTopLevelDestination(
                appBarConfiguration.topLevelDestinations
            )
        ) {
            bottomNavigationView?.showBottomNavigation()
        } else {
            bottomNavigationView?.hideBottomNavigation()
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val toolbar = toolbarRef.get()
        updateBottomNavigation(destination, bottomNavigationViewRef.get())

        // Any destination id missing from this list falls into the else branch and shows the
        // toolbar, so a new screen that must have no toolbar has to be added here.
        when (destination.id) {
            R.id.activityListFragment,
            R.id.activityListSearchFragment,
            R.id.boxFragment,
            R.id.giftGreetingFragment,
            R.id.homeFragment,
            R.id.mainFragment,
            R.id.payFragment,
            R.id.profileFragment,
            R.id.rpInfoFragment,
            R.id.subscriptionsAgreementDetailsFragment,
            R.id.tipAFriendFragment -> toolbar?.hideToolbar()
            else -> toolbar?.showToolbar()
        }
    }
}
