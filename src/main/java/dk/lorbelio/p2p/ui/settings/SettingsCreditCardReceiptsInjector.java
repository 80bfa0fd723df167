/*
 * Static helpers that assign dependencies to fields of a SettingsCreditCardReceiptsFragment; each
 * method performs one field assignment and returns nothing.
 */
package dk.lorbelio.p2p.ui.settings;

import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class SettingsCreditCardReceiptsInjector {

    public static void injectPresenter(SettingsCreditCardReceiptsFragment fragment, PaySourceRepositoryContract paySourceRepository) {
        // The repository is stored in the field named progressIndicator, so any fragment code that
        // reads that field gets this repository.
        fragment.progressIndicator = paySourceRepository;
    }

    public static void injectNotificationHandler(SettingsCreditCardReceiptsFragment fragment, NotifyFactory notifyFactory) {
        // The NotifyFactory goes into notificationHandler.
        fragment.notificationHandler = notifyFactory;
    }
}
