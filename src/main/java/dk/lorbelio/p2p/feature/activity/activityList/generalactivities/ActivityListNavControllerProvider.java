package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import androidx.navigation.NavController;

public final class ActivityListNavControllerProvider implements b8.a_2 {
    /**
     * The parameter is the fragment itself, and the controller comes from getNavController.
     */
    public static NavController provideNavController(ActivityListFragment navigationViewProvider) {
        return q4.d_2.e(ActivityListFragmentKt.getNavController(navigationViewProvider));
    }
}
