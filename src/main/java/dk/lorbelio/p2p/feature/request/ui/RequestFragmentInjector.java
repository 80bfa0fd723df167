/*
 * Static setters that write the feature flags and the notifier straight into RequestFragment's
 * fields, without checks. The fragment sees these values only after the calls.
 */
package dk.lorbelio.p2p.feature.request.ui;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class RequestFragmentInjector {
    public static void injectFeatures(RequestFragment requestFragment, FeatureFlags requestFeatureFlags) {
        requestFragment.features = requestFeatureFlags;
    }

    public static void injectNotifier(RequestFragment requestFragment, NotifyFactory userNotifier) {
        requestFragment.userNotifier = userNotifier;
    }
}
