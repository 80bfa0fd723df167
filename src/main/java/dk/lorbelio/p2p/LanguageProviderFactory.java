/*
 * Builds the LanguageManager from the module using the Context and AppPreferences, and Dagger's
 * provides check rejects a null result.
 */
package dk.lorbelio.p2p;

import android.content.Context;
import dk.lorbelio.p2p.language.LanguageManager;
import dk.lorbelio.p2p.utils.AppPreferences;

public final class LanguageProviderFactory {
    public static LanguageManager provideLanguage(LanguageFactory languageProviderModule, Context application, AppPreferences obj) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(languageProviderModule.createLanguage(application, obj));
    }
}
