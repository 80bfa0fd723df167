/*
 * Assigns five collaborators to a P2pPaymentReceiptFragment by writing its fields directly: a
 * ContactsLoader, FeatureFlags, a PermissionHelper, a TrackingManager and a NotifyFactory. Each
 * setter touches only its own field, and a repeated call overwrites the previous value.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

/**
 * Assigns the injected fields of {@link P2pPaymentReceiptFragment}.
 */
public final class P2pPaymentReceiptInjector {
    public static void setContactHelper(P2pPaymentReceiptFragment instance, ContactsLoader param) {
        instance.contactHelper = param;
    }

    public static void setFeatures(P2pPaymentReceiptFragment instance, FeatureFlags param) {
        instance.features = param;
    }

    /**
     * P2pPaymentReceiptHelperProvider.provideHelper returns this same PermissionHelper type and
     * needs no fragment to do so.
     */
    public static void setPermissionsHelper(P2pPaymentReceiptFragment instance, PermissionHelper param) {
        instance.permissionsHelper = param;
    }

    public static void setTracker(P2pPaymentReceiptFragment instance, TrackingManager param) {
        instance.tracker = param;
    }

    public static void setUserNotifier(P2pPaymentReceiptFragment instance, NotifyFactory param) {
        instance.userNotifier = param;
    }
}
