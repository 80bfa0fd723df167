/*
 * Returns the email String that EmailArgs.readEmail reads from a SettingsEmailFragment, passed
 * through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.settings.email.ui;

import checks.ResultUnwrapper;

public final class SettingsEmailAddressProvider {

    public static String provideEmail(SettingsEmailFragment settingsEmailFragment) {
        return ResultUnwrapper.unwrap(EmailArgs.readEmail(settingsEmailFragment));
    }
}
