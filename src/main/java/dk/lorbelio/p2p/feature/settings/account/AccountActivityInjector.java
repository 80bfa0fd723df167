/*
 * Static setters that put a TrackingManager and a NotifyFactory into fields of an AccountActivity.
 * Each call assigns one field directly and returns nothing.
 */
package dk.lorbelio.p2p.feature.settings.account;

import app.mvi.TrackingManager;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class AccountActivityInjector {

    public static void injectTracker(AccountActivity accountActivity, TrackingManager trackingManager) {
        accountActivity.tracker = trackingManager;
    }

    public static void injectUserNotifier(AccountActivity accountActivity, NotifyFactory notifyFactory) {
        accountActivity.userNotifier = notifyFactory;
    }
}
