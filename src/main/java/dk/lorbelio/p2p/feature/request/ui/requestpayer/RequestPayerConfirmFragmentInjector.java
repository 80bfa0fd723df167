package dk.lorbelio.p2p.feature.request.ui.requestpayer;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;

/**
 * Each method writes one fragment field directly, so those fields cannot be private.
 */
public final class RequestPayerConfirmFragmentInjector {
    public static void injectImageLoader(RequestPayerConfirmFragment requestPayerConfirmFragment,
                                         ImageLoader imageLoader) {
        // The image loader goes into aliasImageLoader.
        requestPayerConfirmFragment.aliasImageLoader = imageLoader;
    }

    public static void injectPayerHelper(RequestPayerConfirmFragment requestPayerConfirmFragment,
                                         ContactsLoader contactHelper) {
        requestPayerConfirmFragment.contactHelper = contactHelper;
    }

    public static void injectPayerNavigator(RequestPayerConfirmFragment requestPayerConfirmFragment,
                                            FeatureFlags requestFeatureFlags) {
        // Stores the feature flags in the features field.
        requestPayerConfirmFragment.features = requestFeatureFlags;
    }

    public static void injectPayerSettings(RequestPayerConfirmFragment requestPayerConfirmFragment,
                                           PermissionHelper permissionsHelper) {
        requestPayerConfirmFragment.permissionsHelper = permissionsHelper;
    }

    /**
     * Despite its name, this sets the tracker, not an image loader.
     */
    public static void injectPayerImageLoader(RequestPayerConfirmFragment requestPayerConfirmFragment,
                                              TrackingManager tracker) {
        requestPayerConfirmFragment.tracker = tracker;
    }

    public static void injectPayerNotifier(RequestPayerConfirmFragment requestPayerConfirmFragment,
                                           NotifyFactory userNotifier) {
        requestPayerConfirmFragment.userNotifier = userNotifier;
    }
}
