/*
 * Assigns a NotifyFactory to the userNotifier field of a SettingsEmailFragment. A null argument is
 * stored as given.
 */
package dk.lorbelio.p2p.feature.settings.email.ui;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class SettingsEmailFragmentInjector {

    public static void injectUserNotifier(SettingsEmailFragment settingsEmailFragment, NotifyFactory notifyFactory) {
        settingsEmailFragment.userNotifier = notifyFactory;
    }
}
