/*
 * Provides a title String taken from getDeepLink(fragment), null-checked on return.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

public final class ActivityListTitleProvider {
    public static String provideTitle(ActivityListFragment fragment) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.getDeepLink(fragment));
    }
}
