/*
 * Wires a BottomNavigationView and a Toolbar to a NavController and manages their visibility and
 * badges. setupBottomNavigation is the entry point: it fills the menu, binds the view and toolbar
 * to navigation, installs tracking listeners and registers destination listeners. The show and
 * hide helpers animate over 350 ms, and the badge helpers add or remove inflated child views
 * inside the item view whose id matches the menu item.
 */
@file:JvmName("BottomNavigationUtilsKt")

package dk.lorbelio.p2p.ui.bottomnavigation

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import app.di2.trackTabSelected
import app.features.FeatureFlags
import app.mvi.TrackingManager
import app.navigation.BottomNavigationItem
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationPresenter
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.lorbelio.mobilepay.R
import timber.log.Timber

/**
 * A null receiver returns false; otherwise the result is true when this destination or any
 * enclosing graph has an id in topLevelIds.
 */
fun NavDestination?.isTopLevelDestination(topLevelIds: Set<Int>): Boolean {
    return matchesAncestorInSet(this, topLevelIds)
}

/**
 * Items take their menu order from their list index. While the presenter is suspended, menu
 * changes do not refresh the view, so it is rebuilt once at the end. If reflection fails, the
 * presenter is null and items are added with normal updates.
 */
@SuppressLint("RestrictedApi")
fun BottomNavigationView.setBottomNavigationItems(bottomNavigationItems: List<BottomNavigationItem>) {
    // Get the underlying presenter to prevent navigation view to listen for changes while we update it
    val presenter = getPresenter()
    presenter?.setUpdateSuspended(true)

    bottomNavigationItems.withIndex().forEach {
        menu.add(Menu.NONE, it.value.menuId, it.index, it.value.title).apply {
            setIcon(it.value.icon)
        }
    }

    presenter?.setUpdateSuspended(false)
    presenter?.updateMenuView(true)
}

/**
 * Duplicate destination ids collapse into one set entry. The fallback listener answers false, so
 * navigate-up with nothing to pop reports not handled.
 */
fun createAppBarConfiguration(bottomNavigationItems: List<BottomNavigationItem>): AppBarConfiguration {
    // Set to let AppBarConfiguration know which fragments are top level destinations
    val topLevelDestinations = bottomNavigationItems.map { it.destinationId }.toSet()
    return AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(AppBarUpListener { false })
            .build()
}

fun BottomNavigationView.getPresenter(): BottomNavigationPresenter? {
    return try {
        // getDeclaredField searches only the exact runtime class; any failure, including the cast,
        // is logged and yields null.
        val presenterField = javaClass.getDeclaredField("presenter")
                .apply {
                    isAccessible = true
                }
        presenterField.get(this) as BottomNavigationPresenter
    } catch (exception: Exception) {
        Timber.e(exception, "Exception when getting presenter field from BottomNavigationView")
        null
    }
}

fun Toolbar.hideToolbar(animate: Boolean = true) {
    // Runs while the toolbar is visible or fully opaque; it becomes GONE at once, and with animate
    // false its alpha stays at 1.
    if (visibility == View.VISIBLE || alpha == 1f) {
        alpha = 1f
        visibility = View.GONE
        if (animate) {
            animate().alpha(0f).apply {
                duration = 350
            }.start()
        }
    }
}

fun Toolbar.hideToolbarWithoutAnimation() {
    hideToolbar(animate = false)
}

fun BottomNavigationView.hideBottomNavigation() {
    val translation = height.toFloat()
    // A height of 0, as before layout, leaves nothing to slide, so the view is set GONE. Otherwise
    // it slides down by its own height and stays VISIBLE.
    if (translation > 0f) {
        ObjectAnimator.ofFloat(
                this,
                "translationY",
                translation).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 350
        }.start()
    } else {
        this.visibility = View.GONE
    }
}

private fun matchesAncestorInSet(destination: NavDestination?, topLevelIds: Set<Int>): Boolean {
    // Worked case: destination 5 nested in graph 2, with topLevelIds {2}, checks 5, then its
    // parent 2, and returns true. The loop ends after the root graph, whose parent is null.
    var possibleTopLevelDestination: NavDestination? = destination
    do {
        if (possibleTopLevelDestination != null && topLevelIds.contains(possibleTopLevelDestination.id)) {
            return true
        }
        possibleTopLevelDestination = possibleTopLevelDestination?.parent
    } while (possibleTopLevelDestination != null)
    return false
}

@SuppressLint("RestrictedApi")
fun BottomNavigationView.removeBadge(@IdRes bottomNavigationItemId: Int) {
    val itemView = findViewById<BottomNavigationItemView>(bottomNavigationItemId)
    itemView?.run {
        val badge = findViewById<View>(R.id.flBottomNavigationBadge)
        removeView(badge)
    }
}

@SuppressLint("RestrictedApi")
fun BottomNavigationView.removeNumberedBadge(@IdRes bottomNavigationItemId: Int) {
    val itemView = findViewById<BottomNavigationItemView>(bottomNavigationItemId)
    itemView?.run {
        val badge = findViewById<View>(R.id.flBottomNavigationNumberedBadge)
        removeView(badge)
    }
}

fun setupBottomNavigation(
        bottomNavigationView: BottomNavigationView,
        bottomNavigationItems: List<BottomNavigationItem>,
        appBarConfiguration: AppBarConfiguration,
        navController: NavController,
        toolbar: Toolbar,
        tracker: TrackingManager,
        features: FeatureFlags
) {
    bottomNavigationView.setBottomNavigationItems(bottomNavigationItems)
    bottomNavigationView.setupWithNavController(navController)

    // Set after setupWithNavController, so this listener replaces the one installed there; each
    // selection is tracked, then navigates to the destination matching the item id.
    bottomNavigationView.setOnNavigationItemSelectedListener { item ->
        tracker.trackTabSelected(item.itemId)
        NavigationUI.onNavDestinationSelected(item, navController)
    }
    // Reselecting a tab re-navigates and is tracked only for activityListFragment and
    // marketplacePageFragment; reselecting any other tab does nothing.
    bottomNavigationView.setOnNavigationItemReselectedListener { item ->
        if(listOf(R.id.activityListFragment, R.id.marketplacePageFragment).contains(item.itemId)) {
            tracker.trackTabSelected(item.itemId)
            NavigationUI.onNavDestinationSelected(item, navController)
        }
    }

    // A null tint list lets each icon draw in its own colors instead of the view's tint.
    bottomNavigationView.itemIconTintList = null
    toolbar.setupWithNavController(
            navController,
            appBarConfiguration
    )
    navController.addOnDestinationChangedListener(BackButtonListener(appBarConfiguration, toolbar))
    navController.addOnDestinationChangedListener(NavigationUiListener(appBarConfiguration, toolbar, bottomNavigationView))

    // Assumes the menu view is the first child; if the safe cast fails, this step is skipped.
    // Otherwise each item's largeLabel has its padding cleared.
    val bottomNavigationMenuView =
        bottomNavigationView.getChildAt(0) as? BottomNavigationMenuView
    bottomNavigationMenuView?.let {
        for (i in 0 until it.childCount) {
            val menuItemView = it.getChildAt(i)
            val label = menuItemView.findViewById<View>(R.id.largeLabel)
            if (label is TextView) {
                label.setPadding(0, 0, 0, 0)
            }
        }
    }
}

fun Toolbar.showToolbar(animate: Boolean = true) {
    // Starts from alpha 0 and fades to 1 in 350 ms. With animate false, alpha is left at 0, which
    // is why showToolbarWithoutAnimation sets it afterwards.
    if (visibility != View.VISIBLE || alpha == 0f) {
        alpha = 0f
        visibility = View.VISIBLE
        if (animate) {
            animate().alpha(1f).apply {
                duration = 350
            }.start()
        }
    }
}

fun Toolbar.showToolbarWithoutAnimation() {
    showToolbar(animate = false)
    alpha = 1f
}

fun BottomNavigationView.showBottomNavigation() {
    // Undoes either branch of hideBottomNavigation by returning translationY to 0 and making the
    // view VISIBLE.
    ObjectAnimator.ofFloat(this, "translationY", 0f).apply {
        interpolator = FastOutSlowInInterpolator()
        duration = 350
    }.start()
    this.visibility = View.VISIBLE
}


@SuppressLint("RestrictedApi")
fun BottomNavigationView.addBadge(@IdRes bottomNavigationItemId: Int) {
    val itemView = findViewById<BottomNavigationItemView>(bottomNavigationItemId)
    itemView?.run {
        // Inflates only when no badge exists yet, so repeated calls leave a single badge; the view
        // is inflated unattached and then added to the item view.
        if (findViewById<View>(R.id.flBottomNavigationBadge) == null) {
            val badge =
                LayoutInflater.from(context).inflate(R.layout.bottom_navigation_badge, this, false)
            addView(badge)
        }
    }
}

@SuppressLint("RestrictedApi")
fun BottomNavigationView.showNumberedBadge(@IdRes bottomNavigationItemId: Int, count: Int) {
    val itemView = findViewById<BottomNavigationItemView>(bottomNavigationItemId)
    itemView?.run {
        // Removes any earlier numbered badge first, so each call replaces the count rather than
        // stacking views.
        removeView(findViewById(R.id.flBottomNavigationNumberedBadge))
        val badge =
            LayoutInflater.from(context).inflate(R.layout.bottom_navigation_numbered_badge, this, false)

        val badgeText = badge.findViewById<TextView>(R.id.tvBottomNavigationNumberedBadge)
        // Counts above 9 collapse: 12 shows "9+", 9 shows "9", and 0 or a negative shows as
        // written.
        badgeText.text = if (count > 9) {
            "9+"
        } else {
            "$count"
        }
        addView(badge)
    }
}
