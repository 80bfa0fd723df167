package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import checks.ResultUnwrapper;

import app.di.Provider;

public final class SubActivityHostProvider implements Provider {
    /**
     * Resolves the host for the given fragment through requireHostActivity.
     */
    public static androidx.fragment.app.d_2 a(SubActivityListFragment subActivityListFragment) {
        return ResultUnwrapper.unwrap(SubActivityListDependencies.requireHostActivity(subActivityListFragment));
    }
}
