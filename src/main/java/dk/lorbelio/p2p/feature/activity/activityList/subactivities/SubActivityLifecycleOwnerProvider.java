/*
 * Exposes a SubActivityListFragment as a LifecycleOwner through
 * SubActivityListDependencies.asLifecycleOwner and passes the result through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import androidx.lifecycle.LifecycleOwner;

import checks.ResultUnwrapper;

public final class SubActivityLifecycleOwnerProvider {
    public static LifecycleOwner provideLifecycleOwner(SubActivityListFragment subActivityListFragment) {
        return ResultUnwrapper.unwrap(SubActivityListDependencies.asLifecycleOwner(subActivityListFragment));
    }
}
