/*
 * Assigns a NotifyFactory to the userNotifier field of a ChangeAliasOtpFragment. A null argument
 * is stored as given.
 */
package dk.lorbelio.p2p.feature.settings.alias.otp;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class ChangeAliasOtpFragmentInjector {

    public static void injectUserNotifier(ChangeAliasOtpFragment changeAliasOtpFragment, NotifyFactory notifyFactory) {
        changeAliasOtpFragment.userNotifier = notifyFactory;
    }
}
