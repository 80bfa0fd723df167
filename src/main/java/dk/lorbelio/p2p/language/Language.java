/*
 * Lists the app languages, each with a code and a string resource for its display label. getLabel
 * resolves the label through the BaseApplication instance.
 */
package dk.lorbelio.p2p.language;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

public enum Language {
    /**
     * Declared first, so SharedPrefsLanguageManager uses it as the default.
     */
    DA("DA", R.string.settings_language_state_danish),
    EN("EN", R.string.settings_language_state_english);

    private String code;
    private int labelRes;

    private Language(String code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }

    public String getCode() {
        return this.code;
    }

    public String getLabel() {
        return BaseApplication.getInstance().getResources().getString(this.labelRes);
    }
}
