/*
 * Exposes a SubActivityListFragment as a plain Fragment by passing it to
 * SubActivityListDependencies.asFragment and unwrapping the result.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import androidx.fragment.app.Fragment;

import checks.ResultUnwrapper;

public final class SubActivityFragmentProvider {
    public static Fragment provideFragment(SubActivityListFragment subActivityListFragment) {
        return ResultUnwrapper.unwrap(SubActivityListDependencies.asFragment(subActivityListFragment));
    }
}
