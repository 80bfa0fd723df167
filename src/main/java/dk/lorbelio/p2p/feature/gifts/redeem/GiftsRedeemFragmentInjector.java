/*
 * Static setters that put a TrackingManager into GiftsRedeemFragment.tracker and a NotifyFactory
 * into its userNotifier, assigning the fields directly without null checks.
 */
package dk.lorbelio.p2p.feature.gifts.redeem;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class GiftsRedeemFragmentInjector {

    public static void injectTracker(GiftsRedeemFragment fragment, TrackingManager trackingManager) {
        fragment.tracker = trackingManager;
    }

    public static void injectNotifier(GiftsRedeemFragment fragment, NotifyFactory notifyFactory) {
        fragment.userNotifier = notifyFactory;
    }
}
