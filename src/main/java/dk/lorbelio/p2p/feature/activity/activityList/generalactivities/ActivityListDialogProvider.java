/*
 * Provides the RaiseLimitPresenter that ActivityListFragmentModule.createFeatureViewModel builds
 * from the fragment and feature flags, passing it through Dagger's null check.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import dk.lorbelio.p2p.ui.RaiseLimitPresenter;
import app.features.FeatureFlags;

public final class ActivityListDialogProvider {
    public static RaiseLimitPresenter provideDialog(ActivityListFragment fragment, FeatureFlags features) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.createFeatureViewModel(fragment, features));
    }
}
