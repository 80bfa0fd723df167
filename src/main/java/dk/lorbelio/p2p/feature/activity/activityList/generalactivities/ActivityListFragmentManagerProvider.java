package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import androidx.fragment.app.FragmentManager;

public final class ActivityListFragmentManagerProvider implements b8.a_2 {
    /**
     * The FragmentManager comes from
     * ActivityListFragmentKt.requireSupportFragmentManager(fragment).
     */
    public static FragmentManager provideFragmentManager(ActivityListFragment fragment) {
        return q4.d_2.e(ActivityListFragmentKt.requireSupportFragmentManager(fragment));
    }
}
