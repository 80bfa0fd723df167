/*
 * Static setters that fill OnlinePaymentActivity's features, tracker and notificationManager
 * fields. Each writes one field and nothing else, so the calls can come in any order, and a null
 * argument is stored as given.
 */
package dk.lorbelio.p2p.feature.online.payment;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class OnlinePaymentActivityInjector {

    public static void injectFeatures(OnlinePaymentActivity instance, FeatureFlags features) {
        instance.features = features;
    }

    public static void injectTracker(OnlinePaymentActivity instance, TrackingManager tracker) {
        instance.tracker = tracker;
    }

    public static void injectNotificationManager(OnlinePaymentActivity instance, NotifyFactory notifier) {
        instance.notificationManager = notifier;
    }
}
