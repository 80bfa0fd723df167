/*
 * Static setters that write the tracker and userNotifier fields of an
 * EditHomeDeliveryAddressFragment directly, so those fields must be visible from this package.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.home;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

import app.mvi.TrackingManager;

public final class EditHomeDeliveryAddressBindings {
    public static void setTracker(EditHomeDeliveryAddressFragment injectable, TrackingManager trackingManager) {
        injectable.tracker = trackingManager;
    }

    public static void setNotifier(EditHomeDeliveryAddressFragment injectable, NotifyFactory notify) {
        injectable.userNotifier = notify;
    }
}
