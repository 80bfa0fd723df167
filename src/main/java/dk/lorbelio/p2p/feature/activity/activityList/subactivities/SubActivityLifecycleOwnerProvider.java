package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import androidx.lifecycle.t_2;

import checks.ResultUnwrapper;

import app.di.Provider;

public final class SubActivityLifecycleOwnerProvider implements Provider {
    /**
     * Supplies the lifecycle value for this fragment via asLifecycleOwner.
     */
    public static t_2 a(SubActivityListFragment subActivityListFragment) {
        return ResultUnwrapper.unwrap(SubActivityListDependencies.asLifecycleOwner(subActivityListFragment));
    }
}
