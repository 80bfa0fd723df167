package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import androidx.fragment.app.Fragment;

public final class ActivityListFragmentViewProvider implements b8.a_2 {
    /**
     * The Fragment comes from ActivityListFragmentKt.asFragment(fragment).
     */
    public static Fragment provideFragment(ActivityListFragment fragment) {
        return q4.d_2.e(ActivityListFragmentKt.asFragment(fragment));
    }
}
