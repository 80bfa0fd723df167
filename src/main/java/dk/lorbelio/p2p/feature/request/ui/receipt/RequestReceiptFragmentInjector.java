/*
 * Static setters that each assign one of five collaborators directly to a field of
 * RequestReceiptFragment: contact loader, feature flags, permission helper, tracker and notifier.
 * Each call writes only its own field, so the calls can run in any order. A fragment used before
 * all five have run sees the missing fields unset. Nothing is validated, so a null argument is
 * stored as given.
 */
package dk.lorbelio.p2p.feature.request.ui.receipt;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.PermissionHelper;

/**
 * Stateless; every method only copies its argument into the matching fragment field.
 */
public final class RequestReceiptFragmentInjector {
    public static void injectContactHelper(RequestReceiptFragment requestReceiptFragment, ContactsLoader contactHelper) {
        requestReceiptFragment.contactHelper = contactHelper;
    }

    public static void injectFeatures(RequestReceiptFragment requestReceiptFragment, FeatureFlags requestFeatureFlags) {
        requestReceiptFragment.features = requestFeatureFlags;
    }

    public static void injectPermissionsHelper(RequestReceiptFragment requestReceiptFragment, PermissionHelper permissionsHelper) {
        requestReceiptFragment.permissionsHelper = permissionsHelper;
    }

    /**
     * Sets the tracker field.
     */
    public static void injectTracker(RequestReceiptFragment requestReceiptFragment, TrackingManager tracker) {
        requestReceiptFragment.tracker = tracker;
    }

    public static void injectUserNotifier(RequestReceiptFragment requestReceiptFragment, NotifyFactory userNotifier) {
        requestReceiptFragment.userNotifier = userNotifier;
    }
}
