/*
 * One static setter stores a NotifyFactory into the fragment's userNotifier field as given, null
 * included.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class RegisterDeliveryEmailMainframeInjections {
  public static void injectNotifier(RegisterDeliveryEmailMainframeFragment registerDeliveryEmailMainframeFragment, NotifyFactory notifyFactory) {
    registerDeliveryEmailMainframeFragment.userNotifier = notifyFactory;
  }
}
