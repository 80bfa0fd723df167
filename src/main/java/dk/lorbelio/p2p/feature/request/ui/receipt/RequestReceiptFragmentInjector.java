package dk.lorbelio.p2p.feature.request.ui.receipt;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.PermissionHelper;

/**
 * Each method assigns one fragment field directly, so those fields cannot be private.
 */
public final class RequestReceiptFragmentInjector {
    public static void injectReceiptHelper(RequestReceiptFragment requestReceiptFragment, ContactsLoader contactHelper) {
        requestReceiptFragment.contactHelper = contactHelper;
    }

    /**
     * Stores the feature flags in the features field.
     */
    public static void injectReceiptNavigator(RequestReceiptFragment requestReceiptFragment, FeatureFlags requestFeatureFlags) {
        requestReceiptFragment.features = requestFeatureFlags;
    }

    public static void injectReceiptSettings(RequestReceiptFragment requestReceiptFragment, PermissionHelper permissionsHelper) {
        requestReceiptFragment.permissionsHelper = permissionsHelper;
    }

    /**
     * Despite its name, this sets the tracker field, not an image loader.
     */
    public static void injectReceiptImageLoader(RequestReceiptFragment requestReceiptFragment, TrackingManager tracker) {
        requestReceiptFragment.tracker = tracker;
    }

    public static void injectReceiptNotifier(RequestReceiptFragment requestReceiptFragment, NotifyFactory userNotifier) {
        requestReceiptFragment.userNotifier = userNotifier;
    }
}
