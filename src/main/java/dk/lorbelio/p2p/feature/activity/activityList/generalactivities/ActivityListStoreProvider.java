/*
 * Supplies an ActivityListNavigator from the argument-less createMainframeProductActionHandler(),
 * null-checked by Dagger.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import dk.lorbelio.p2p.feature.activity.activityList.ActivityListNavigator;

public final class ActivityListStoreProvider {
    public static ActivityListNavigator provideStore() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.createMainframeProductActionHandler());
    }
}
