/*
 * Static setters that each write one dependency into a RegisterHomeAddressFragment: RegionConfig
 * into countryHelper, TrackingManager into tracker and NotifyFactory into userNotifier. Arguments
 * are stored as given, null included, and a repeat call overwrites the field.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.home;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;
import app.mvi.TrackingManager;

public final class RegisterHomeAddressInjections {
  public static void injectHelper(RegisterHomeAddressFragment registerHomeAddressFragment, RegionConfig regionConfig) {
    registerHomeAddressFragment.countryHelper = regionConfig;
  }

  public static void injectTracker(RegisterHomeAddressFragment registerHomeAddressFragment, TrackingManager trackingManager) {
    registerHomeAddressFragment.tracker = trackingManager;
  }

  public static void injectNotifier(RegisterHomeAddressFragment registerHomeAddressFragment, NotifyFactory notifyFactory) {
    registerHomeAddressFragment.userNotifier = notifyFactory;
  }
}
