/*
 * Exposes the FragmentActivity that hosts an ActivityListFragment as an injectable dependency.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

public final class ActivityListFragmentHostProvider {
    /**
     * The value comes from ActivityListFragmentModule.requireActivity(fragment) and passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static androidx.fragment.app.FragmentActivity provideFragmentHost(ActivityListFragment fragment) {
        // A null from the module makes checkNotNullFromProvides throw a NullPointerException
        // instead of injecting null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.requireActivity(fragment));
    }
}
