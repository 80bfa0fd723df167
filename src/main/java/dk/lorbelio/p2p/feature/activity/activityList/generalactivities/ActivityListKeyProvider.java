/*
 * The key provided is whatever getPayType returns for the fragment, null-checked on the way out.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

public final class ActivityListKeyProvider {
    public static String provideKey(ActivityListFragment fragment) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.getPayType(fragment));
    }
}
