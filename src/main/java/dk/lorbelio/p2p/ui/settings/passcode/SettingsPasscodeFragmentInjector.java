/*
 * Static helper that assigns the given NotifyFactory to a SettingsPasscodeFragment's userNotifier
 * field.
 */
package dk.lorbelio.p2p.ui.settings.passcode;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class SettingsPasscodeFragmentInjector {
    public static void injectNotifier(SettingsPasscodeFragment instance, NotifyFactory userNotifier) {
        instance.userNotifier = userNotifier;
    }
}
