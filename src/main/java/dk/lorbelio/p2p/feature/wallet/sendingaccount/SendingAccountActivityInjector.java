/*
 * Sets the SendingAccountActivity dependencies by assigning fields directly; the RegionConfig
 * lands in a field named countryHelper.
 */
package dk.lorbelio.p2p.feature.wallet.sendingaccount;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;

public final class SendingAccountActivityInjector {
    public static void injectHelper(SendingAccountActivity instance, RegionConfig regionConfig) {
        // The field is named countryHelper even though it holds a RegionConfig.
        instance.countryHelper = regionConfig;
    }

    public static void injectTracker(SendingAccountActivity instance, TrackingManager trackingManager) {
        instance.tracker = trackingManager;
    }

    public static void injectNotifier(SendingAccountActivity instance, NotifyFactory notifyFactory) {
        instance.userNotifier = notifyFactory;
    }
}
