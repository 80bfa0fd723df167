package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

public final class ActivityListTitleProvider implements b8.a_2 {
    /**
     * Despite the name, this returns the fragment's deep link from getDeepLink.
     */
    public static String provideTitle(ActivityListFragment fragment) {
        return q4.d_2.e(ActivityListFragmentKt.getDeepLink(fragment));
    }
}
