/*
 * Static injection helpers that write a TrackingManager and a NotifyFactory straight into the
 * tracker and userNotifier fields of ReceiveMoneyGiftSelectReceiverFragment. Each writes a
 * different field, so the two calls can run in either order.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.selectreceiver;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class ReceiveMoneyGiftSelectReceiverInjector {
    public static void injectTracker(ReceiveMoneyGiftSelectReceiverFragment instance, TrackingManager value) {
        instance.tracker = value;
    }

    public static void injectNotifier(ReceiveMoneyGiftSelectReceiverFragment instance, NotifyFactory value) {
        instance.userNotifier = value;
    }
}
