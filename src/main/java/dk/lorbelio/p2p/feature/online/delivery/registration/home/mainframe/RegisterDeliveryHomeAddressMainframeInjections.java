/*
 * Static setters writing a RegionConfig into countryHelper and a NotifyFactory into userNotifier
 * of a RegisterDeliveryHomeAddressMainframeFragment. Each stores its argument as given, null
 * included, and a repeat call overwrites the field.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;

public final class RegisterDeliveryHomeAddressMainframeInjections {
  public static void injectHelper(RegisterDeliveryHomeAddressMainframeFragment registerDeliveryHomeAddressMainframeFragment, RegionConfig regionConfig) {
    registerDeliveryHomeAddressMainframeFragment.countryHelper = regionConfig;
  }

  public static void injectNotifier(RegisterDeliveryHomeAddressMainframeFragment registerDeliveryHomeAddressMainframeFragment, NotifyFactory notifyFactory) {
    registerDeliveryHomeAddressMainframeFragment.userNotifier = notifyFactory;
  }
}
