package dk.lorbelio.p2p;

import android.content.Context;

import dk.lorbelio.p2p.language.LanguageManager;
import dk.lorbelio.p2p.language.SharedPrefsLanguageManager;
import dk.lorbelio.p2p.utils.AppPreferences;

/**
 * Provides the language manager. Until the first login the device language, when the app offers
 * it, replaces the stored one; after that the user's own choice stays.
 */
public class LanguageFactory {

    public LanguageManager createLanguage(Context context, AppPreferences appPreferences) {
        return new SharedPrefsLanguageManager(context, !appPreferences.isFirstLogin());
    }
}
