/*
 * Supplies the support FragmentManager of an ActivityListFragment for injection.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import androidx.fragment.app.FragmentManager;

public final class ActivityListFragmentManagerProvider {
    /**
     * The FragmentManager comes from
     * ActivityListFragmentModule.requireSupportFragmentManager(fragment).
     */
    public static FragmentManager provideFragmentManager(ActivityListFragment fragment) {
        // If the module returns null, checkNotNullFromProvides throws here and nothing is
        // injected.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.requireSupportFragmentManager(fragment));
    }
}
