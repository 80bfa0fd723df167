/*
 * Provides the NavController from ActivityListFragmentModule.getNavController, null-checked by
 * Dagger.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import androidx.navigation.NavController;

public final class ActivityListNavControllerProvider {
    /**
     * The parameter is named navigationViewProvider but is the ActivityListFragment itself.
     */
    public static NavController provideNavController(ActivityListFragment navigationViewProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.getNavController(navigationViewProvider));
    }
}
