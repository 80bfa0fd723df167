/*
 * Static setter writing the language field of a LegacyFragment from outside the instance.
 */
package dk.lorbelio.p2p.base;

import dk.lorbelio.p2p.language.LanguageManager;

final public class LegacyFragmentSetters {
    public static void setLanguage(LegacyFragment instance, LanguageManager languageManager) {
        instance.language = languageManager;
    }
}
