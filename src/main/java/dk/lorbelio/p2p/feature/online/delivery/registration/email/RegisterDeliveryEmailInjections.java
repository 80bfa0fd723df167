/*
 * Static setters that each store one dependency, a TrackingManager or a NotifyFactory, straight
 * into a field of a RegisterDeliveryEmailFragment; a null argument is stored as is.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import app.mvi.TrackingManager;

public final class RegisterDeliveryEmailInjections {
  public static void injectTracker(RegisterDeliveryEmailFragment registerDeliveryEmailFragment, TrackingManager trackingManager) {
    registerDeliveryEmailFragment.tracker = trackingManager;
  }

  public static void injectNotifier(RegisterDeliveryEmailFragment registerDeliveryEmailFragment, NotifyFactory notifyFactory) {
    registerDeliveryEmailFragment.userNotifier = notifyFactory;
  }
}
