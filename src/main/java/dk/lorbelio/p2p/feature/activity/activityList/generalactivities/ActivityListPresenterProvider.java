/*
 * Builds the ActionNavigator for the activity list. Its inputs are the fragment, its
 * FragmentManager and NavController, two product action handlers, tracking and feature flags. The
 * handlers have the same types that ActivityListViewModelProvider and ActivityListStoreProvider
 * produce.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import dk.lorbelio.p2p.feature.activity.activityList.ActionNavigator;
import dk.lorbelio.p2p.feature.activity.activityList.ActivityListNavigator;
import dk.lorbelio.p2p.feature.activity.activityList.IntrepidProductActionHandler;
import app.features.FeatureFlags;
import app.mvi.TrackingManager;

public final class ActivityListPresenterProvider {
    /**
     * intrepidProductActionHandler is an IntrepidProductActionHandler and mainframeProductActionHandler is
     * an ActivityListNavigator. The ActionNavigator returned is the type
     * ActivityListViewModelFactory takes as actionHandler.
     */
    public static ActionNavigator providePresenter(
            ActivityListFragment fragment,
            FragmentManager supportFragmentManager,
            IntrepidProductActionHandler intrepidProductActionHandler,
            ActivityListNavigator mainframeProductActionHandler,
            NavController navController,
            TrackingManager tracker,
            FeatureFlags features
    ) {
        // All seven arguments are forwarded in declaration order. Their types all differ, so a
        // swap fails to compile. A null result from createActivityListPresenter makes
        // checkNotNullFromProvides throw.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.createActivityListPresenter(fragment, supportFragmentManager, intrepidProductActionHandler, mainframeProductActionHandler, navController, tracker, features));
    }
}
