package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

public final class ActivityListFragmentHostProvider implements b8.a_2 {
    /**
     * The value comes from ActivityListFragmentKt.requireActivity(fragment) and passes through
     * q4.d_2.e.
     */
    public static androidx.fragment.app.d_2 provideFragmentHost(ActivityListFragment fragment) {
        return q4.d_2.e(ActivityListFragmentKt.requireActivity(fragment));
    }
}
