/*
 * Static setters that assign feature flags, tracker and user notifier into MyShopReceiptFragment's
 * non-private fields. Each call writes exactly one field and does no null check, so whatever
 * instance is passed, null included, is stored.
 */
package dk.lorbelio.p2p.feature.myshop.ui.receipt;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class MyShopReceiptFieldInjector {

    public static void setFeatures(MyShopReceiptFragment fragment, FeatureFlags instance) {
        fragment.features = instance;
    }

    public static void setTracker(MyShopReceiptFragment fragment, TrackingManager instance) {
        fragment.tracker = instance;
    }

    public static void setUserNotifier(MyShopReceiptFragment fragment, NotifyFactory instance) {
        fragment.userNotifier = instance;
    }
}
