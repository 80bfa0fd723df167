package dk.lorbelio.p2p.ui.send;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.ContactsLoader;

/**
 * Class for injecting objects into {@link SendFragment}
 */
public final class SendScreenInjector {
    /**
     * Method for injecting.
     *
     * @param target         The SendFragment to inject dependency to.
     * @param serviceHelper  The service helper concrete dependency.
     */
    public static void setContactLoader(SendFragment target, ContactsLoader serviceHelper) {
        // Sets the contactLoader field; the parameter name differs from the field name.
        target.contactLoader = serviceHelper;
    }

    /**
     * Method for injecting.
     *
     * @param target   The SendFragment to inject dependency to.
     * @param receiptSource  The receipt source concrete dependency.
     */
    public static void setReceiptSource(SendFragment target, FeatureFlags receiptSource) {
        // Sets the navigationHelper field; a null argument is stored as is.
        target.navigationHelper = receiptSource;
    }

    /**
     * Method for injecting.
     *
     * @param target   The SendFragment to inject dependency to.
     * @param accountRepository  The account repository concrete dependency.
     */
    public static void setTracker(SendFragment target, TrackingManager accountRepository) {
        // Sets the tracker field directly, without any check on the argument.
        target.tracker = accountRepository;
    }

    /**
     * Method for injecting.
     *
     * @param target   The SendFragment to inject dependency to.
     * @param notificationHandler  The notificationHandler concrete dependency.
     */
    public static void setUserNotifier(SendFragment target, NotifyFactory notificationHandler) {
        // Sets the userNotifier field.
        target.userNotifier = notificationHandler;
    }
}
