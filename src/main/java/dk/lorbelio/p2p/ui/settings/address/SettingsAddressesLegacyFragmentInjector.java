/*
 * Sets a SettingsAddressesLegacyFragment's package-visible notifier field so a dependency injector
 * can supply the NotifyFactory.
 */
package dk.lorbelio.p2p.ui.settings.address;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class SettingsAddressesLegacyFragmentInjector {
  public static void injectNotifier(SettingsAddressesLegacyFragment target, NotifyFactory notifier) {
    target.notifier = notifier;
  }
}
