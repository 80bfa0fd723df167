/*
 * Wraps one SharedPreferences file and stores each string with a "<tri:method>" prefix that names
 * its encoding: null, plain, or one of several Crypto schemes keyed by an alias. putValue picks
 * the scheme from the keystore flag and the SDK level, and getString reads the prefix to choose
 * the matching decryption. Subclasses implement onCryptoError to react to failures.
 */
package com.obnefen.tmf.core.utilities.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.obnefen.tmf.core.crypto.Crypto;
import com.obnefen.tmf.core.crypto.Crypto.Algorithm;
import com.obnefen.tmf.core.crypto.CryptoException;
import com.obnefen.tmf.core.utilities.device.InstallationId;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class EncryptedPreferences {

    private final Context context;
    private SharedPreferences preferences;
    private String alias;
    private boolean useKeyStore = false;

    public EncryptedPreferences(Context context, String name, int mode, boolean fromKeyStore) {
        // Uses the installation id as the alias, which may create the id file on first use.
        this(context, name, mode, InstallationId.getInstallationId(context), fromKeyStore);
    }

    public EncryptedPreferences(Context context, String name, int mode, String alias, boolean fromKeyStore) {
        this.context = context;
        preferences = context.getSharedPreferences(name, mode);
        this.alias = alias;
        this.useKeyStore = fromKeyStore;
    }

    protected SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    protected String getString(String key, String defaultValue) {
        String value = preferences.getString(key, defaultValue);

        String result = null;

        // This is null only when the key is missing and the default is null; a non-null default
        // goes through the same tag parsing below, so an untagged default comes back unchanged.
        if (value == null) {
            return null;
        }
        // Stored values carry a tag naming how they were encoded
        String stringPattern = "<tri:(.*?)>(.*)";

        Pattern pattern = Pattern.compile(stringPattern, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(value);

        // find is unanchored, and DOTALL lets the payload span line breaks. For "<tri:plain>abc",
        // group 1 is "plain" and group 2 is "abc".
        if (matcher.find()) {
            String tag = matcher.group(1);

            // A stored null reads back as null even when the caller passed a non-null default.
            if (tag.equals("null")) {
                return null;
            } else if (tag.equals("cryptoKeyStore")) {

                try {
                    result = Crypto.decryptFromKeyStore(context, alias, matcher.group(2));
                } catch (CryptoException e) {
                    onCryptoError(e);
                    return defaultValue;
                }
            } else if (tag.equals("cryptoKeySpec")) {
                try {
                    result = Crypto.decryptWithKeySpec(Algorithm.AES_CBC_PKCS5_PADDING, alias, matcher.group(2));
                } catch (CryptoException e) {
                    return defaultValue;
                }
            } else if (tag.equals("cryptoCBC")) {
                try {
                    result = Crypto.decrypt(Algorithm.AES_CBC_PKCS5_PADDING, alias, matcher.group(2));
                    // On API level 18 and above, the decrypted value is written back through
                    // putValue with encryption, so it is stored again under the keystore or
                    // key-spec tag.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        this.putValue(key, result, true);
                    }
                } catch (CryptoException e) {
                    return defaultValue;
                }

            } else if (tag.equals("crypto")) {
                try {
                    result = Crypto.decrypt(Algorithm.AES, alias, matcher.group(2));
                } catch (CryptoException e) {
                    return defaultValue;
                }
            } else {
                // Any other tag, including "plain", returns the payload unchanged.
                result = matcher.group(2);
            }
        } else {

            return value;
        }

        return result;
    }


    protected void putPlain(String key, String value) {
        putValue(key, value, false);
    }


    protected void putValue(String key, String value, boolean encrypt) {

        SharedPreferences.Editor editor = getEditor();

        String result;
        String methodType = "plain";

        editor.remove(key);

        if (value == null) {
            result = null;
            methodType = "null";
        } else if (encrypt) {

            if (!"".equals(value)) {
                try {
                    // The keystore scheme needs both the constructor flag and API level 18 or
                    // higher. Without the flag the key-spec scheme is used on those levels, and
                    // older devices use CBC.
                    if (useKeyStore && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        result = Crypto.encryptToKeyStore(context, alias, value);
                        methodType = "cryptoKeyStore";
                    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        result = Crypto.encryptWithKeySpec(Algorithm.AES_CBC_PKCS5_PADDING, alias, value);
                        methodType = "cryptoKeySpec";
                    } else {
                        result = Crypto.encrypt(Algorithm.AES_CBC_PKCS5_PADDING, alias, value);
                        methodType = "cryptoCBC";
                    }
                } catch (CryptoException e) {
                    // A failed encryption is reported and nothing is committed, so the previously
                    // stored value is kept.
                    onCryptoError(e);
                    return;
                }
            } else {
                // An empty string is not encrypted: methodType stays "plain", the entry becomes
                // "<tri:plain>", and getString returns "" for it.
                result = null;
            }
        } else {
            result = value;
        }

        // A null result is written as an empty payload, e.g. "<tri:null>" for a null value.
        editor.putString(key, "<tri:" + methodType + ">" + (result == null ? "" : result));
        editor.commit();
    }


    protected abstract void onCryptoError(CryptoException e);

}
