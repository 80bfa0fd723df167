/*
 * Exposes an ActivityListFragment as a LifecycleOwner so injected consumers can bind to its
 * lifecycle.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

public final class ActivityListLifecycleOwnerProvider {
    /**
     * The value comes from ActivityListFragmentModule.asLifecycleOwner(fragment) and passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static androidx.lifecycle.LifecycleOwner provideLifecycleOwner(ActivityListFragment fragment) {
        // A null from asLifecycleOwner throws here rather than reaching a consumer.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.asLifecycleOwner(fragment));
    }
}
