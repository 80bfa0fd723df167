/*
 * Provides a subtitle String taken from getPayKey(fragment); a null value makes
 * checkNotNullFromProvides throw.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

public final class ActivityListSubtitleProvider {
    public static String provideSubtitle(ActivityListFragment fragment) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.getPayKey(fragment));
    }
}
