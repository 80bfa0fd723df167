/*
 * Static injection helpers that write a TrackingManager and a NotifyFactory straight into the
 * tracker and userNotifier fields of GiftPayOutToSelfConfirmFragment. Each writes a different
 * field, so the two calls can run in either order.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class GiftPayOutToSelfConfirmInjector {
    public static void injectTracker(GiftPayOutToSelfConfirmFragment instance, TrackingManager value) {
        instance.tracker = value;
    }

    public static void injectNotifier(GiftPayOutToSelfConfirmFragment instance, NotifyFactory value) {
        instance.userNotifier = value;
    }
}
