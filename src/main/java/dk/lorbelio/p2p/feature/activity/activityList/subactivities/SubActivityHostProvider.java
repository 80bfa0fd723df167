/*
 * Gets the FragmentActivity that hosts a SubActivityListFragment through
 * SubActivityListDependencies.requireHostActivity, then passes it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import checks.ResultUnwrapper;

public final class SubActivityHostProvider {
    public static androidx.fragment.app.FragmentActivity provideHostActivity(SubActivityListFragment subActivityListFragment) {
        return ResultUnwrapper.unwrap(SubActivityListDependencies.requireHostActivity(subActivityListFragment));
    }
}
