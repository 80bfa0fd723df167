package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

public final class ActivityListLifecycleOwnerProvider implements b8.a_2 {
    /**
     * The value comes from ActivityListFragmentKt.asLifecycleOwner(fragment) and passes through
     * q4.d_2.e.
     */
    public static androidx.lifecycle.t_2 provideLifecycleOwner(ActivityListFragment fragment) {
        return q4.d_2.e(ActivityListFragmentKt.asLifecycleOwner(fragment));
    }
}
