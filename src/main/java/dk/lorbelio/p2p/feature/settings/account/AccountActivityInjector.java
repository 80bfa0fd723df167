package dk.lorbelio.p2p.feature.settings.account;

import app.mvi.TrackingManager;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

/**
 * Writes dependencies straight into AccountActivity fields, so those fields must stay at least
 * package-visible.
 */
public final class AccountActivityInjector {

    public static void injectTrackingManager(AccountActivity accountActivity, TrackingManager trackingManager) {
        accountActivity.tracker = trackingManager;
    }

    public static void injectNotifyFactory(AccountActivity accountActivity, NotifyFactory notifyFactory) {
        accountActivity.userNotifier = notifyFactory;
    }
}
