package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

public final class ActivityListSubtitleProvider implements b8.a_2 {
    /**
     * Despite the name, this returns getPayKey(fragment).
     */
    public static String provideSubtitle(ActivityListFragment fragment) {
        return q4.d_2.e(ActivityListFragmentKt.getPayKey(fragment));
    }
}
