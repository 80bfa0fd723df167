/*
 * Static setters for the delivery selection fragment's tracker and userNotifier fields. Each is a
 * plain assignment, independent of the other, so they may be called in either order.
 */
package dk.lorbelio.p2p.feature.online.payment.information;

import app.mvi.TrackingManager;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class OnlineAddressDeliveryFragmentInjector {

    public static void injectTracker(OnlineAddressDeliverySelectionFragment instance, TrackingManager presenter) {
        instance.tracker = presenter;
    }

    public static void injectNotifier(OnlineAddressDeliverySelectionFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
