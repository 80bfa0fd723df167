package dk.lorbelio.p2p;

import android.content.Context;
import dk.lorbelio.p2p.language.LanguageManager;
import dk.lorbelio.p2p.utils.AppPreferences;

public final class LanguageProviderFactory implements b8.a_2 {
    /**
     * Builds the language manager from the module, using the application context and preferences.
     * This factory keeps no state.
     */
    public static LanguageManager provideLanguage(LanguageFactory languageProviderModule, Context application, AppPreferences obj) {
        return q4.d_2.e(languageProviderModule.createLanguage(application, obj));
    }
}
