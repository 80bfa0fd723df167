package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import dk.lorbelio.p2p.feature.activity.activityList.ActivityListNavigator;

public final class ActivityListStoreProvider implements b8.a_2 {
    /**
     * Takes no input and returns the ActivityListNavigator built by
     * createMainframeProductActionHandler.
     */
    public static ActivityListNavigator provideStore() {
        return q4.d_2.e(ActivityListFragmentKt.createMainframeProductActionHandler());
    }
}
