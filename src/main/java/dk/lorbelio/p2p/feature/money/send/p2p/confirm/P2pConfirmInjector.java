/*
 * Assigns the dependencies of a P2P confirm fragment directly into its fields, one static setter
 * per field. The setters overwrite without any checks, so each field holds the last value passed.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm;

import dk.lorbelio.p2p.feature.component.message.MessageResultHandler;
import dk.lorbelio.p2p.feature.component.message.repository.MessageImageRepository;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.PermissionHelper;
import app.features.FeatureFlags;
import app.mvi.TrackingManager;

public final class P2pConfirmInjector {
    public static void setContactHelper(P2pConfirmFragment target, ContactsLoader loader) {
        target.contactHelper = loader;
    }

    public static void setFeatures(P2pConfirmFragment target, FeatureFlags flags) {
        target.features = flags;
    }

    /**
     * The MessageResultHandler is stored in imagePickerHelper, as in the MobilePay-user pay-out
     * injector.
     */
    public static void setMessageComponent(final P2pConfirmFragment target, MessageResultHandler handler) {
        target.imagePickerHelper = handler;
    }

    public static void setMessageRepository(final P2pConfirmFragment target, final MessageImageRepository repository) {
        target.messageRepository = repository;
    }

    /**
     * The PermissionHelper goes into permissionsHelper, and P2pHelperProvider supplies this type.
     */
    public static void setHelper(final P2pConfirmFragment fragment, PermissionHelper helper) {
        fragment.permissionsHelper = helper;
    }

    /**
     * Although the name mentions an amount formatter, this stores the TrackingManager in the
     * tracker field.
     */
    public static void setAmountFormatter(final P2pConfirmFragment fragment, final TrackingManager tracker) {
        fragment.tracker = tracker;
    }

    public static void setNotifier(final P2pConfirmFragment fragment, final NotifyFactory notifier) {
        fragment.userNotifier = notifier;
    }
}
