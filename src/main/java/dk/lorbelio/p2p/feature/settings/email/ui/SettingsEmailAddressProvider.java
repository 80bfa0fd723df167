package dk.lorbelio.p2p.feature.settings.email.ui;

import app.di.Provider;
import checks.ResultUnwrapper;

public final class SettingsEmailAddressProvider implements Provider {

    /**
     * The email string is read from the fragment by EmailArgs.readEmail.
     */
    public static String provideEmail(SettingsEmailFragment settingsEmailFragment) {
        return ResultUnwrapper.unwrap(EmailArgs.readEmail(settingsEmailFragment));
    }
}
