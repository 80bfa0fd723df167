package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import androidx.fragment.app.Fragment;

import checks.ResultUnwrapper;

import app.di.Provider;

public final class SubActivityFragmentProvider implements Provider {
    /**
     * Exposes the fragment through asFragment, for bindings typed on the base Fragment class.
     */
    public static Fragment a(SubActivityListFragment subActivityListFragment) {
        return ResultUnwrapper.unwrap(SubActivityListDependencies.asFragment(subActivityListFragment));
    }
}
