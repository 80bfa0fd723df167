/*
 * Provides an ActivityListFragment typed as a plain Fragment for consumers that need only that
 * type.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import androidx.fragment.app.Fragment;

public final class ActivityListFragmentViewProvider {
    /**
     * The Fragment comes from ActivityListFragmentModule.asFragment(fragment).
     */
    public static Fragment provideFragment(ActivityListFragment fragment) {
        // A null result from asFragment throws in checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.asFragment(fragment));
    }
}
