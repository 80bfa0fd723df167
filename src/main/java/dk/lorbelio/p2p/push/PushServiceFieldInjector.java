/*
 * Writes FeatureFlags and TrackingManager instances straight into the features and tracker fields
 * of a PushNotifier, with one static setter per field.
 */
package dk.lorbelio.p2p.push;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;

public final class PushServiceFieldInjector {
    public static void setFeatures(PushNotifier notifier, FeatureFlags messageHandler) {
        notifier.features = messageHandler;
    }

    public static void setTracker(PushNotifier notifier, TrackingManager tokenStore) {
        notifier.tracker = tokenStore;
    }
}
