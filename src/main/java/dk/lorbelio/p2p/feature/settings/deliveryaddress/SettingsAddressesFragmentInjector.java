/*
 * Assigns a NotifyFactory to the userNotifier field of a SettingsAddressesFragment. A repeat call
 * overwrites the earlier value.
 */
package dk.lorbelio.p2p.feature.settings.deliveryaddress;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class SettingsAddressesFragmentInjector {

    public static void injectUserNotifier(SettingsAddressesFragment settingsAddressesFragment, NotifyFactory notifyFactory) {
        settingsAddressesFragment.userNotifier = notifyFactory;
    }
}
