package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

public final class ActivityListKeyProvider implements b8.a_2 {
    /**
     * Despite the name, this returns the pay type from getPayType(fragment).
     */
    public static String provideKey(ActivityListFragment fragment) {
        return q4.d_2.e(ActivityListFragmentKt.getPayType(fragment));
    }
}
