/*
 * Fills five fields of a P2pReceiptFragment by direct assignment: features, paymentHelper,
 * permissionHandler, tracker and userNotifier. No setter reads or checks another field, so they
 * can be called in any order, and a repeated call replaces the earlier value.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;
import receipt.ReceiptPresenter;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.TransactionRules;

/**
 * Assigns the injected fields of {@link P2pReceiptFragment}.
 */
public final class P2pReceiptInjector {
    public static void setFeatures(P2pReceiptFragment instance, FeatureFlags param) {
        instance.features = param;
    }

    /**
     * P2pReceiptHelperProvider.provideHelper yields the same TransactionRules type and needs no
     * fragment to do so.
     */
    public static void setPaymentHelper(P2pReceiptFragment instance, TransactionRules param) {
        instance.paymentHelper = param;
    }

    public static void setPermissionHandler(P2pReceiptFragment instance, ReceiptPresenter param) {
        instance.permissionHandler = param;
    }

    public static void setTracker(P2pReceiptFragment instance, TrackingManager param) {
        instance.tracker = param;
    }

    public static void setUserNotifier(P2pReceiptFragment instance, NotifyFactory param) {
        instance.userNotifier = param;
    }
}
