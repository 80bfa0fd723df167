/*
 * Reads and stores the current Language and wraps a Context so that it uses that language.
 */
package dk.lorbelio.p2p.language;

import android.content.Context;
import android.content.ContextWrapper;

public interface LanguageManager {

    Language getLanguage();

    void setLanguage(Language language);

    ContextWrapper wrapContext(Context context);
}
