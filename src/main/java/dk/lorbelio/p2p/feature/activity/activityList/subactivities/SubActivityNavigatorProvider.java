/*
 * Produces the RaiseLimitPresenter for a SubActivityListFragment by passing the fragment and the
 * FeatureFlags to SubActivityListDependencies.createViewModel and unwrapping the result.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.ui.RaiseLimitPresenter;

import checks.ResultUnwrapper;

public final class SubActivityNavigatorProvider {
    public static RaiseLimitPresenter provideRaiseLimitPresenter(SubActivityListFragment subActivityListFragment, FeatureFlags featureFlags) {
        return ResultUnwrapper.unwrap(SubActivityListDependencies.createViewModel(subActivityListFragment, featureFlags));
    }
}
