/*
 * Static setters that place six collaborators straight into RequestPayerConfirmFragment's fields:
 * image loader, contact loader, feature flags, permission helper, tracker and notifier. Each call
 * writes one field and returns, so their relative order does not matter. All six must still run
 * before the fragment reads those fields. No argument is checked, so a null is stored as given.
 */
package dk.lorbelio.p2p.feature.request.ui.requestpayer;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;

public final class RequestPayerConfirmFragmentInjector {
    public static void injectImageLoader(RequestPayerConfirmFragment requestPayerConfirmFragment,
                                         ImageLoader imageLoader) {
        // The imageLoader argument lands in the fragment's aliasImageLoader field. Search for that
        // field name when tracing where the loader is used.
        requestPayerConfirmFragment.aliasImageLoader = imageLoader;
    }

    public static void injectContactHelper(RequestPayerConfirmFragment requestPayerConfirmFragment,
                                         ContactsLoader contactHelper) {
        requestPayerConfirmFragment.contactHelper = contactHelper;
    }

    public static void injectFeatures(RequestPayerConfirmFragment requestPayerConfirmFragment,
                                            FeatureFlags requestFeatureFlags) {
        requestPayerConfirmFragment.features = requestFeatureFlags;
    }

    public static void injectPermissionsHelper(RequestPayerConfirmFragment requestPayerConfirmFragment,
                                           PermissionHelper permissionsHelper) {
        // Only this field is written; the permission helper itself is built elsewhere, for
        // instance by PayerHelperFactory's provider.
        requestPayerConfirmFragment.permissionsHelper = permissionsHelper;
    }

    /**
     * Sets the tracker.
     */
    public static void injectTracker(RequestPayerConfirmFragment requestPayerConfirmFragment,
                                              TrackingManager tracker) {
        requestPayerConfirmFragment.tracker = tracker;
    }

    public static void injectUserNotifier(RequestPayerConfirmFragment requestPayerConfirmFragment,
                                           NotifyFactory userNotifier) {
        requestPayerConfirmFragment.userNotifier = userNotifier;
    }
}
