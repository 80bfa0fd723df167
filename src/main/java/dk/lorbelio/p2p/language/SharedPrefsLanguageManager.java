/*
 * Stores the chosen Language by its enum name in a private SharedPreferences file and applies that
 * language to contexts. Unless skipDeviceLanguage is set, the constructor compares the device
 * locale's language with each Language code and saves the first match, overwriting any stored
 * choice; when nothing matches, storage is left as it was. getLanguage falls back to the first
 * enum constant when nothing is stored. wrapContext builds a configuration context whose locale
 * pairs that language with the country code from a string resource.
 */
package dk.lorbelio.p2p.language;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import dk.lorbelio.mobilepay.R;

import java.util.Locale;

public class SharedPrefsLanguageManager implements LanguageManager {
    private final String languageKey = "PREF_LANGUAGE";
    private final SharedPreferences preferences;
    private final String storageName = "PREF_STORAGE_LANGUAGE";

    public SharedPrefsLanguageManager(Context context, boolean skipDeviceLanguage) {
        this.preferences = context.getSharedPreferences("PREF_STORAGE_LANGUAGE", Context.MODE_PRIVATE);
        if (!skipDeviceLanguage) {
            applyDeviceLanguage();
        }
    }

    private Language defaultLanguage() {
        // Depends on declaration order, so it returns DA.
        return Language.values()[0];
    }

    private void applyDeviceLanguage() {
        Language[] values = Language.values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            Language language = values[i];
            // The comparison ignores case, so a device language "da" matches the code "DA".
            if (language.getCode().equalsIgnoreCase(Locale.getDefault().getLanguage())) {
                setLanguage(language);
                return;
            }
        }
    }

    @Override
    public ContextWrapper wrapContext(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Uses the enum name rather than getCode, and Locale lowercases the language part, so DA
        // becomes "da".
        Locale locale = new Locale(getLanguage().name(), resources.getString(R.string.sg_country_code));
        Context context2;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            // This also replaces the process-wide default LocaleList, not only the one in this
            // configuration.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context2 = context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(locale);
            context2 = context.createConfigurationContext(configuration);
        }
        return new ContextWrapper(context2);
    }

    @Override
    public Language getLanguage() {
        // A stored name that matches no constant makes valueOf throw IllegalArgumentException.
        return Language.valueOf(this.preferences.getString(this.languageKey, defaultLanguage().name()));
    }

    @Override
    public void setLanguage(Language language) {
        // apply writes asynchronously, so this call returns before the value reaches disk.
        this.preferences.edit().putString(this.languageKey, language.name()).apply();
    }
}
