/*
 * Static setters that assign FeatureFlags, a TrackingManager and a NotifyFactory to three fields
 * of an OverviewTabFragment. Each writes exactly one field, so call order does not matter, but a
 * repeat call replaces the earlier value.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails.overviewtab;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class OverviewTabFragmentInjector {

    public static void injectFeatures(OverviewTabFragment overviewTabFragment, FeatureFlags featureFlags) {
        overviewTabFragment.features = featureFlags;
    }

    public static void injectTracker(OverviewTabFragment overviewTabFragment, TrackingManager trackingManager) {
        overviewTabFragment.tracker = trackingManager;
    }

    public static void injectUserNotifier(OverviewTabFragment overviewTabFragment, NotifyFactory notifyFactory) {
        overviewTabFragment.userNotifier = notifyFactory;
    }
}
