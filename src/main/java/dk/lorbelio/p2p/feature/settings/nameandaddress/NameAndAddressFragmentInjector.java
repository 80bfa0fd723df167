/*
 * Assigns a NotifyFactory to the userNotifier field of a NameAndAddressFragment. A repeat call
 * overwrites the earlier value.
 */
package dk.lorbelio.p2p.feature.settings.nameandaddress;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class NameAndAddressFragmentInjector {

    public static void injectUserNotifier(NameAndAddressFragment nameAndAddressFragment, NotifyFactory notifyFactory) {
        nameAndAddressFragment.userNotifier = notifyFactory;
    }
}
