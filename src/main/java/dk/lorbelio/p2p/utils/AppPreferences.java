/*
 * Stores app settings and per-user state in one private SharedPreferences file named "p2p",
 * reached through a lazily created singleton. init(Context) must run before any other method,
 * because every getter and setter goes through the preferences field that init fills. Scalars are
 * stored directly. Lists, the per-user map and the POS settings are stored as Gson JSON strings,
 * and string sets are joined with "#%#". Setters commit through Editor.apply(), so the in-memory
 * value changes at once and the disk write happens asynchronously.
 */
package dk.lorbelio.p2p.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.model.ReconciledReceipt;
import dk.lorbelio.pos.sdk.model.PosSettings;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class AppPreferences
{
    /**
     * Keys under which values live in the "p2p" file. Renaming one leaves values already saved
     * under the old name unreadable, since nothing here migrates them.
     */
    private static final String PREF_KEY_APP_ID = "PREF_KEY_APP_ID";
    private static final String PREF_KEY_APP_IS_CONFIRMED = "PREF_KEY_APP_IS_CONFIRMED";
    private static final String PREF_KEY_FIRST_LOGIN = "PREF_KEY_FIRST_LOGIN";
    private static final String PREF_KEY_CUSTOMER_HAS_SIX_DIGIT_CODE = "PREF_KEY_CUSTOMER_HAS_SIX_DIGIT_CODE";
    private static final String PREF_KEY_NOTIFICATION_UNIQUE_ID = "PREF_KEY_NOTIFICATION_UNIQUE_ID";
    private static final String PREF_KEY_NOTIFICATION_REG_USER_ID = "PREF_KEY_NOTIFICATION_REG_USER_ID";
    private static final String PREF_KEY_DEFAULT_CARD_NAME = "PREF_KEY_DEFAULT_CARD_NAME";
    private static final String PREF_KEY_USER_NAME = "PREF_KEY_USER_NAME";
    private static final String PREF_KEY_DID_REGISTER = "PREF_KEY_DID_REGISTER";
    private static final String PREF_KEY_GREEN_PROFILE_SPLASH = "PREF_KEY_GREEN_PROFILE_SPLASH";
    private static final String PREF_KEY_GIFTS_JWE_KID = "PREF_KEY_GIFTS_JWE_KID";
    private static final String PREF_KEY_JWE_KID = "PREF_KEY_JWE_KID";
    private static final String PREF_KEY_LOGIN_USER_IMAGE = "PREF_KEY_LOGIN_USER_IMAGE";
    private static final String PREF_KEY_CURRENT_TERMS_VERSION_ID = "PREF_KEY_CURRENT_TERMS_VERSION_ID";
    private static final String PREF_KEY_NEW_TERMS_MESSAGE = "PREF_KEY_NEW_TERMS_MESSAGE";
    private static final String PREF_KEY_TERMS_ID = "PREF_KEY_TERMS_ID";
    private static final String PREF_KEY_CURRENT_USER_WAITING_FOR_ACTIVATION_CODE = "PREF_KEY_CURRENT_USER_WAITING_FOR_ACTIVATION_CODE";
    private static final String PREF_KEY_FINGERPRINT_IV = "PREF_KEY_FINGERPRINT_IV";
    private static final String PREF_KEY_FINGERPRINT = "PREF_KEY_FINGERPRINT";
    private static final String PREF_KEY_POS_DEVICE_ID = "PREF_KEY_POS_DEVICE_ID";
    private static final String PREF_KEY_RSSI_POS_SETTINGS = "PREF_KEY_RSSI_POS_SETTINGS";
    private static final String PREF_KEY_SUGGESTED_CONTACT_ID = "PREF_KEY_SUGGESTED_CONTACT_ID";
    private static final String PREF_KEY_DELETED_CONTACTS = "PREF_KEY_DELETED_CONTACTS";
    private static final String PREF_KEY_IS_ACTIVATION_CODE_DELAY_REQUIRED = "PREF_KEY_IS_ACTIVATION_CODE_DELAY_REQUIRED";
    private static final String PREF_KEY_ACTIVATION_CODE_DELAY_TIMESTAMP_START = "PREF_KEY_ACTIVATION_CODE_DELAY_TIMESTAMP_START";
    private static final String PREF_KEY_PENDING_RECEIPTS_CARDS = "PREF_KEY_PENDING_RECEIPTS_CARDS";
    private static final String PREF_KEY_RECONCILED_RECEIPTS = "PREF_KEY_RECONCILED_RECEIPTS";
    private static final String PREF_KEY_THEME = "PREF_KEY_THEME";
    private static final String PREF_KEY_HAS_SEEN_CARD_TOOLTIP = "PREF_KEY_HAS_SEEN_CARD_TOOLTIP";
    private static final String PREF_KEY_PHONE_NUMBER = "PREF_KEY_PHONE_NUMBER";
    private static final String PREF_KEY_PROFILE_ID = "PREF_KEY_PROFILE_ID";
    private static final String PREF_KEY_NEARBY_IS_ACTIVE = "PREF_KEY_NEARBY_IS_ACTIVE";
    private static final String PREF_KEY_NOTIFICATION_IS_ENABLED = "PREF_KEY_NOTIFICATION_IS_ENABLED";
    private static final String PREF_KEY_SOUND_IS_ENABLED = "PREF_KEY_SOUND_IS_ENABLED";
    private static final String PREF_KEY_ENABLE_FINGERPRINT_USER_ENABLED = "PREF_KEY_ENABLE_FINGERPRINT_USER_ENABLED";
    private static final String PREF_KEY_ENABLE_PAY_WITHOUT_PIN_USER_ENABLED_V2 = "PREF_KEY_ENABLE_PAY_WITHOUT_PIN_USER_ENABLED_V2";
    private static final String PREF_KEY_ENABLE_PAY_WITHOUT_PIN_WHITELISTED = "PREF_KEY_ENABLE_PAY_WITHOUT_PIN_WHITELISTED";
    private static final String PREF_KEY_IS_LANGUAGE_JUST_CHANGED = "PREF_KEY_IS_LANGUAGE_JUST_CHANGED";
    private static final String PREF_KEY_PAYMENTS_NOTIFICATION_CHANNEL_ID_POSTFIX = "PREF_KEY_PAYMENTS_NOTIFICATION_CHANNEL_ID_POSTFIX";
    /**
     * Used only as a prefix: the stored key is this string with the caller's permission key
     * appended, so each permission gets its own boolean entry.
     */
    private static final String PREF_KEY_PERMISSION_KEY_PREFIX = "PREF_KEY_PERMISSION_KEY_PREFIX";
    /**
     * Also a prefix: one long timestamp is kept per permission name by appending the name to this
     * string.
     */
    private static final String PREF_KEY_PERMISSION_INTRODUCTION_LAST_SHOWN_TIMESTAMP = "PREF_KEY_PERMISSION_INTRODUCTION_LAST_SHOWN_TIMESTAMP";

    /**
     * Holds the single shared object, created on the first getInstance() call and returned by
     * every later call.
     */
    private static AppPreferences INSTANCE = null;

    /**
     * Stays null until init(Context) runs; any other method called before that fails with a
     * NullPointerException.
     */
    private SharedPreferences preferences = null;

    // Check if the value is the same return false
    private boolean isLongChanged(String key, long value) {
        // A missing key reads as 0, so a stored value of 0 and an absent key look the same. For
        // example, with nothing stored, isLongChanged(key, 0) returns false and the caller skips
        // the write.
        long oldValue = preferences.getLong(key, 0);
        return oldValue != value;
    }

    /**
     * Reports whether the key exists at all, whatever its value, which lets callers avoid an
     * editor round trip when there is nothing to remove.
     */
    private boolean hasKey(String key) {
        return preferences.contains(key);
    }

    //Prevent creation
    private AppPreferences()
    {

    }
    //This is a problem in the face of multi-threading... should synchronize
    public static AppPreferences getInstance()
    {
        // The instance holds no Context; it only becomes usable after init(Context) has been
        // called on it.
        if(INSTANCE == null)
        {
            INSTANCE = new AppPreferences();
        }
        return INSTANCE;
    }

    /**
     * Reverses setPendingReceiptsCards. For example, "c1#%#c2" splits into {c1, c2}, and a null or
     * empty value gives a new empty set. The result is a fresh HashSet each time, so changing it
     * does not change what is stored until it is saved back.
     */
    public Set<String> getPendingReceiptsCards() {
        String receiptsString = preferences.getString(PREF_KEY_PENDING_RECEIPTS_CARDS, null);
        if (!TextUtils.isEmpty(receiptsString)) {
            return Sets.newHashSet(Splitter.on("#%#").split(receiptsString));
        } else {
            return Sets.newHashSet();
        }
    }

    public void setPhoneNumber (String phoneNumber)
    {
        SharedPreferences.Editor editor = preferences.edit();

        // A null number is stored as "". Otherwise the value is rebuilt as the region's "+country
        // code" prefix followed by whatever PhoneNumberHelper.stripCountryCode returns, so the
        // stored form always carries the current region's prefix.
        String prefixMobileNumber = phoneNumber == null
                ? "" : RegionConfig.getInstance().getPhoneCountryCodeWithPlus() + PhoneNumberHelper.stripCountryCode(phoneNumber);
        editor.putString(PREF_KEY_PHONE_NUMBER, prefixMobileNumber);
        editor.apply();
    }

    public long getPermissionIntroductionLastShownTimestamp(String permissionName) {
        // Returns 0 when no timestamp was ever recorded for this permission name.
        return preferences.getLong(PREF_KEY_PERMISSION_INTRODUCTION_LAST_SHOWN_TIMESTAMP + permissionName, 0L);
    }

    public void setPosDeviceId(String posDeviceId)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_POS_DEVICE_ID, posDeviceId);
        editor.apply();
    }

    public String getPhoneNumber ()
    {
        return preferences.getString(PREF_KEY_PHONE_NUMBER, "");
    }

    public void setPosSettings(PosSettings posSettings)
    {
        // A null argument is ignored, leaving any earlier settings in place. Once settings have
        // been stored, only clear() brings getPosSettings back to its built-in default.
        if (posSettings == null)
            return;

        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(posSettings);

        editor.putString(PREF_KEY_RSSI_POS_SETTINGS, json);
        editor.apply();
    }

    public String getPosDeviceId()
    {
        return preferences.getString(PREF_KEY_POS_DEVICE_ID, null);
    }

    public void setProfileId(String profileId)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_PROFILE_ID, profileId);
        editor.apply();
    }

    public PosSettings getPosSettings()
    {
        // Built-in fallback JSON, used only while nothing is stored under the POS settings key. It
        // lists nine terminal entries, each with a name, UUID, optional type number and RSSI
        // value, plus a top-level whitelist flag.
        String defaultValue = "\n" +
                "  {\n" +
                "    \"IsPhoneWhitelisted\": true,\n" +
                "    \"Defaults\": [\n" +
                "        {\n" +
                "            \"TerminalName\": \"WhiteBox\",\n" +
                "            \"TerminalUUID\": \"00431c4a-a7a4-428b-a96d-d92d43c8c7ce\",\n" +
                "            \"TerminalType\": null,\n" +
                "            \"RSSI\": -71\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"Verifone\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": null,\n" +
                "            \"RSSI\": -75\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"VX820\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 32,\n" +
                "            \"RSSI\": -75\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"VX680\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 34,\n" +
                "            \"RSSI\": -75\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"VX690\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 35,\n" +
                "            \"RSSI\": -75\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"Yomani\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 48,\n" +
                "            \"RSSI\": -75\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"MP Terminal\",\n" +
                "            \"TerminalUUID\": \"9c9606ce-8bbd-45f4-be52-291aab681edb\",\n" +
                "            \"TerminalType\": null,\n" +
                "            \"RSSI\": -43\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"Eddystone\",\n" +
                "            \"TerminalUUID\": \"0000feaa-0000-1000-8000-00805f9b34fb\",\n" +
                "            \"TerminalType\": null,\n" +
                "            \"RSSI\": -63\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"Yomani ML\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 1000,\n" +
                "            \"RSSI\": -53\n" +
                "        }\n" +
                "    ]\n" +
                "}\n";

        // The stored JSON takes priority over the default. Any value written by setPosSettings
        // fully replaces the default and is not merged with it.
        String json = preferences.getString(PREF_KEY_RSSI_POS_SETTINGS, defaultValue);
        Gson gson = new Gson();

        try {
            // Malformed JSON is logged and falls through to an empty PosSettings instead of the
            // default list, so callers must cope with an object holding no defaults.
            return gson.fromJson(json, PosSettings.class);
        }
        catch (JsonSyntaxException jse)
        {
            Timber.d(jse);
        }

        return new PosSettings();
    }

    public void setGreenProfileSplash(Boolean show)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_KEY_GREEN_PROFILE_SPLASH, show);
        editor.apply();
    }

    public String getProfileId()
    {
        return preferences.getString(PREF_KEY_PROFILE_ID, null);
    }

    public void setTermsId(String termsId)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_TERMS_ID, termsId);
        editor.apply();
    }

    public List<ReconciledReceipt> getReconciledReceipts()
    {
        String json = preferences.getString(PREF_KEY_RECONCILED_RECEIPTS, null);
        List<ReconciledReceipt> receipts;
        // An absent or empty value gives a new empty ArrayList. Otherwise the whole JSON array is
        // decoded into ReconciledReceipt objects via the TypeToken, since plain Class tokens
        // cannot carry the element type.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type t = new TypeToken<List<ReconciledReceipt>>() {
            }.getType();
            receipts = (List<ReconciledReceipt>) gson.fromJson(json, t);
        } else {
            receipts = new ArrayList<>();
        }

        return receipts;
    }

    public void setTheme(int index)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PREF_KEY_THEME, index);
        editor.apply();
    }

    public String getTermsId()
    {
        return preferences.getString(PREF_KEY_TERMS_ID, null);
    }

    public void setLoginUserImage(String loginUserImage) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_LOGIN_USER_IMAGE, loginUserImage);
        editor.apply();
    }

    public Integer getTheme()
    {
        // Returns -1 when no theme has been saved; callers can use that to tell that nothing was
        // chosen yet.
        return preferences.getInt(PREF_KEY_THEME, -1);
    }

    public void setUserName(String userPrefixedName)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_USER_NAME, userPrefixedName);
        editor.apply();
    }

    public String getLoginUserImage()
    {
        return preferences.getString(PREF_KEY_LOGIN_USER_IMAGE, null);
    }

    public String getUserName()
    {
        return preferences.getString(PREF_KEY_USER_NAME, "");
    }

    public boolean hasSeenCardTooltip()
    {
        return preferences.getBoolean(PREF_KEY_HAS_SEEN_CARD_TOOLTIP, false);
    }

    public void init(Context context)
    {
        // Only the first Context is used. Later calls keep the existing SharedPreferences, so
        // calling init repeatedly is harmless.
        if(preferences == null)
        {
            preferences = context.getSharedPreferences("p2p", Context.MODE_PRIVATE);
        }
    }

    public boolean isActivationCodeDelayRequired(String userId)
    {
        // Stored as a JSON map from user id to flag. An absent key yields "", and Gson decodes an
        // empty string to null, which skips the lookup and leads to the final return true.
        String json = preferences.getString(PREF_KEY_IS_ACTIVATION_CODE_DELAY_REQUIRED, "");
        Type t = new TypeToken<HashMap<String, Boolean>>() {}.getType();
        try {
            Gson gson = new Gson();
            Map<String, Boolean> userIdsWithUnlockCodeTimeOut = (HashMap<String, Boolean>) gson.fromJson(json, t);
            if (userIdsWithUnlockCodeTimeOut != null && userIdsWithUnlockCodeTimeOut.containsKey(userId)) {
                // A null Boolean stored for this user would throw a NullPointerException on
                // unboxing, and the catch below turns that into true as well.
                return userIdsWithUnlockCodeTimeOut.get(userId);
            }
            // NOTE: Every catch and exception will return true.
        } catch (Exception e) {

        }

        // Reached when the map is missing, unreadable or has no entry for userId, so an unknown
        // user is always treated as needing the delay.
        return true;
    }

    public boolean isFirstLogin()
    {
        return preferences.getBoolean(PREF_KEY_FIRST_LOGIN, false);
    }

    public boolean hasPermission(String permissionKey)
    {
        return preferences.getBoolean(PREF_KEY_PERMISSION_KEY_PREFIX + permissionKey, false);
    }

    public void addReconciledReceipt (ReconciledReceipt receipt)
    {
        // Read-modify-write over the whole list. Every call decodes all stored receipts, appends
        // one and re-encodes everything. Two calls in quick succession each see the list as it
        // stood in memory after the previous apply().
        List<ReconciledReceipt> list = getReconciledReceipts();
        list.add(receipt);

        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);

        editor.putString(PREF_KEY_RECONCILED_RECEIPTS, json);
        editor.apply();
    }

    public void clearSuggestedContactId()
    {
        SharedPreferences.Editor editor = preferences.edit();

        editor.remove(PREF_KEY_SUGGESTED_CONTACT_ID);
        editor.apply();
    }

    public void clearActivationCodeDelayRequired()
    {
        // Checks for the key first, so no editor is created when there is nothing to remove.
        if (hasKey(PREF_KEY_IS_ACTIVATION_CODE_DELAY_REQUIRED)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(PREF_KEY_IS_ACTIVATION_CODE_DELAY_REQUIRED);
            editor.apply();
        }
    }

    /**
     * Removes the three terms-related keys in one editor, so they disappear together in a single
     * apply().
     */
    public void clearTermsData() {
        SharedPreferences.Editor editor = preferences.edit();

        editor.remove(PREF_KEY_TERMS_ID);
        editor.remove(PREF_KEY_CURRENT_TERMS_VERSION_ID);
        editor.remove(PREF_KEY_NEW_TERMS_MESSAGE);
        editor.apply();
    }

    public void setActivationCodeDelayTimestampStart(long timestampStart) {
        // Skips the write when the value equals what is stored. For example, stored 1000 and
        // passed 1000 means no write, while passing 2000 writes it. With nothing stored, passing 0
        // is skipped because an absent key reads as 0.
        if (isLongChanged(PREF_KEY_ACTIVATION_CODE_DELAY_TIMESTAMP_START, timestampStart)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(PREF_KEY_ACTIVATION_CODE_DELAY_TIMESTAMP_START, timestampStart);
            editor.apply();
        }
    }

    public void setAppId(String appId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_APP_ID, appId);
        editor.apply();
    }

    public void setCurrentTermsVersionId(String termsId)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_CURRENT_TERMS_VERSION_ID, termsId);
        editor.apply();
    }

    public void setCurrentUserWaitingForActivationCode(String userId)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_CURRENT_USER_WAITING_FOR_ACTIVATION_CODE, userId);
        editor.apply();
    }

    public void setDefaultCardName(String cardName)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_DEFAULT_CARD_NAME, cardName);
        editor.apply();
    }

    /**
     * Removes every key in the "p2p" file, including the user, fingerprint, terms, POS and
     * permission values. All getters then return their defaults.
     */
    public void clear()
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public void setDeletedContacts(Set<String> deletedContactIds) {
        SharedPreferences.Editor editor = preferences.edit();
        // Passing null to putString is treated by SharedPreferences as removing the key, so
        // getDeletedContacts then returns an empty set.
        if (deletedContactIds == null) {
            editor.putString(PREF_KEY_DELETED_CONTACTS, null);
        } else {
            // Ids are joined with "#%#". An id that itself contains "#%#" would come back from
            // getDeletedContacts as two separate ids.
            String deletedContactIdsString = Joiner.on("#%#").join(deletedContactIds);
            editor.putString(PREF_KEY_DELETED_CONTACTS, deletedContactIdsString);
        }
        editor.apply();
    }

    public void setDidRegister(Boolean flag)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_KEY_DID_REGISTER, flag);
        editor.apply();
    }

    public boolean isDidRegister()
    {
        return preferences.getBoolean(PREF_KEY_DID_REGISTER, false);
    }

    public void setFingerprint(String encryptedPin)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_FINGERPRINT, encryptedPin);
        editor.apply();
    }

    public long getActivationCodeDelayTimestampStart() {
        return preferences.getLong(PREF_KEY_ACTIVATION_CODE_DELAY_TIMESTAMP_START, 0);
    }

    public void setFingerprintIv(String encryptedPinIv)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_FINGERPRINT_IV, encryptedPinIv);
        editor.apply();
    }

    public String getAppId() {
        return preferences.getString(PREF_KEY_APP_ID, "");
    }

    public void setGiftsJweKid(String giftsJweKid){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_GIFTS_JWE_KID, giftsJweKid);
        editor.apply();
    }

    public String getCurrentTermsVersionId()
    {
        return preferences.getString(PREF_KEY_CURRENT_TERMS_VERSION_ID, null);
    }

    public void setHasSeenCardTooltip(Boolean seenCardTooltip)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_KEY_HAS_SEEN_CARD_TOOLTIP, seenCardTooltip);
        editor.apply();
    }

    public String getCurrentUserWaitingForActivationCode()
    {
        return preferences.getString(PREF_KEY_CURRENT_USER_WAITING_FOR_ACTIVATION_CODE, "");
    }

    public void addSuggestedContactId(String contactId)
    {
        // Appends without checking for duplicates, so adding the same id twice stores it twice.
        // The whole list is re-encoded on every call.
        List<String> contactIds = getSuggestedContactIds();
        contactIds.add(contactId);

        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json;
        try {
            json = gson.toJson(contactIds);
            editor.putString(PREF_KEY_SUGGESTED_CONTACT_ID, json);
            editor.apply();
        } catch (JsonSyntaxException jse) {
            Timber.d(jse);
        }
    }

    public Set<String> getDeletedContacts() {
        String deletedContactIdsString = preferences.getString(PREF_KEY_DELETED_CONTACTS, null);
        if (!TextUtils.isEmpty(deletedContactIdsString)) {
            return Sets.newHashSet(Splitter.on("#%#").split(deletedContactIdsString));
        } else {
            return Sets.newHashSet();
        }
    }

    public void setActivationCodeDelayRequired(String userId, boolean required)
    {
        // Builds a new map holding only this user, so the stored JSON is replaced rather than
        // merged. For example, after setActivationCodeDelayRequired("u1", false), a lookup for
        // "u2" finds no entry and returns true.
        Map<String, Boolean> userIdsWithUnlockCodeTimeOut = new HashMap<>();
        userIdsWithUnlockCodeTimeOut.put(userId, required);

        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(userIdsWithUnlockCodeTimeOut);

        editor.putString(PREF_KEY_IS_ACTIVATION_CODE_DELAY_REQUIRED, json);
        editor.apply();
    }

    public String getFingerprint()
    {
        return preferences.getString(PREF_KEY_FINGERPRINT, "");
    }

    public void setAppIsConfirmed(Boolean appIsConfirmed) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_KEY_APP_IS_CONFIRMED, appIsConfirmed);
        editor.apply();
    }

    public String getFingerprintIv()
    {
        return preferences.getString(PREF_KEY_FINGERPRINT_IV, "");
    }

    public void setCustomerHasSixDigitCode(Boolean customerHasSixDigitCode)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_KEY_CUSTOMER_HAS_SIX_DIGIT_CODE, customerHasSixDigitCode);
        editor.apply();
    }

    public boolean getCustomerHasSixDigitCode()
    {
        return preferences.getBoolean(PREF_KEY_CUSTOMER_HAS_SIX_DIGIT_CODE, false);
    }

    public String getGiftsJweKid()
    {
        return preferences.getString(PREF_KEY_GIFTS_JWE_KID, null);
    }

    public void setFingerprintUserEnabled(Boolean enable)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_KEY_ENABLE_FINGERPRINT_USER_ENABLED, enable);
        editor.apply();
    }

    public List<String> getSuggestedContactIds()
    {
        List<String> contactIds;
        String json = preferences.getString(PREF_KEY_SUGGESTED_CONTACT_ID, null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type t = new TypeToken<List<String>>() {
            }.getType();
            // Unreadable JSON is logged and gives an empty list, so the next addSuggestedContactId
            // overwrites the bad value with a list holding just the new id.
            try {
                contactIds = (List<String>) gson.fromJson(json, t);
            } catch (JsonSyntaxException jse) {
                Timber.d(jse);
                contactIds = new ArrayList<>();
            }
        } else {
            contactIds = new ArrayList<>();
        }

        return contactIds;
    }

    public void setFirstLogin(Boolean seen) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_KEY_FIRST_LOGIN, seen);
        editor.apply();
    }

    public void setLanguageJustChanged(boolean isJustChanged) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_KEY_IS_LANGUAGE_JUST_CHANGED, isJustChanged);
        editor.apply();
    }

    public boolean isAppConfirmed() {
        return preferences.getBoolean(PREF_KEY_APP_IS_CONFIRMED, false);
    }

    public void setNearbyActive(Boolean enable)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_KEY_NEARBY_IS_ACTIVE, enable);
        editor.apply();
    }

    public boolean isFingerprintUserEnabled()
    {
        return preferences.getBoolean(PREF_KEY_ENABLE_FINGERPRINT_USER_ENABLED, false);
    }

    public void setNotificationEnabled(Boolean enable)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_KEY_NOTIFICATION_IS_ENABLED, enable);
        editor.apply();
    }

    public boolean isLanguageJustChanged() {
        return preferences.getBoolean(PREF_KEY_IS_LANGUAGE_JUST_CHANGED, false);
    }

    public void setPayWithoutPinUserEnabledV2(Boolean enable)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_KEY_ENABLE_PAY_WITHOUT_PIN_USER_ENABLED_V2, enable);
        editor.apply();
    }

    public boolean isNearbyActive()
    {
        // Defaults to true when unset, unlike most flags here, which default to false. The
        // notification and sound flags below also default to true.
        return preferences.getBoolean(PREF_KEY_NEARBY_IS_ACTIVE, true);
    }

    public void setPayWithoutPinWhitelisted(Boolean whitelisted)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_KEY_ENABLE_PAY_WITHOUT_PIN_WHITELISTED, whitelisted);
        editor.apply();
    }

    public boolean isNotificationEnabled()
    {
        return preferences.getBoolean(PREF_KEY_NOTIFICATION_IS_ENABLED, true);
    }

    public void setSoundEnabled(Boolean enable)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_KEY_SOUND_IS_ENABLED, enable);
        editor.apply();
    }

    public boolean isPayWithoutPinUserEnabledV2()
    {
        return preferences.getBoolean(PREF_KEY_ENABLE_PAY_WITHOUT_PIN_USER_ENABLED_V2, false);
    }

    public void setJweKid(String jweKid){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_JWE_KID, jweKid);
        editor.apply();
    }

    public boolean isPayWithoutPinWhitelisted()
    {
        return preferences.getBoolean(PREF_KEY_ENABLE_PAY_WITHOUT_PIN_WHITELISTED, false);
    }

    public void setPermission(String permissionKey, boolean granted) {
        SharedPreferences.Editor editor = preferences.edit();
        // For example, setPermission("camera", true) writes the boolean under
        // "PREF_KEY_PERMISSION_KEY_PREFIXcamera", and hasPermission("camera") reads the same key,
        // returning false if it was never set.
        editor.putBoolean(PREF_KEY_PERMISSION_KEY_PREFIX + permissionKey, granted);
        editor.apply();
    }

    public boolean isSoundEnabled()
    {
        return preferences.getBoolean(PREF_KEY_SOUND_IS_ENABLED, true);
    }

    public void setNewTermsMessage(String message)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_NEW_TERMS_MESSAGE, message);
        editor.apply();
    }

    public String getJweKid(){
        return preferences.getString(PREF_KEY_JWE_KID, null);
    }

    public void setNotificationRegUserId(String regUserId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_NOTIFICATION_REG_USER_ID, regUserId);
        editor.apply();
    }

    public String getNewTermsMessage()
    {
        return preferences.getString(PREF_KEY_NEW_TERMS_MESSAGE, null);
    }

    public void setNotificationUniqueId(String uniqueId)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_NOTIFICATION_UNIQUE_ID, uniqueId);
        editor.apply();
    }

    public String getNotificationRegUserId()
    {
        return preferences.getString(PREF_KEY_NOTIFICATION_REG_USER_ID, "");
    }

    public void setPaymentsNotificationChannelIdPostfix(int postfix) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PREF_KEY_PAYMENTS_NOTIFICATION_CHANNEL_ID_POSTFIX, postfix);
        editor.apply();
    }

    public String getNotificationUniqueId()
    {
        return preferences.getString(PREF_KEY_NOTIFICATION_UNIQUE_ID, "");
    }

    public void setPendingReceiptsCards(Set<String> cardIds) {
        SharedPreferences.Editor editor = preferences.edit();
        if (cardIds == null) {
            // Null clears the stored set, the same way setDeletedContacts does. Otherwise ids are
            // joined with "#%#" for getPendingReceiptsCards to split again.
            editor.putString(PREF_KEY_PENDING_RECEIPTS_CARDS, null);
        } else {
            String cardIdsString = Joiner.on("#%#").join(cardIds);
            editor.putString(PREF_KEY_PENDING_RECEIPTS_CARDS, cardIdsString);
        }
        editor.apply();
    }

    public int getPaymentsNotificationChannelIdPostfix() {
        // Returns 0 when no postfix has been stored.
        return preferences.getInt(PREF_KEY_PAYMENTS_NOTIFICATION_CHANNEL_ID_POSTFIX, 0);
    }

    public void setPermissionIntroductionLastShownTimestamp(String permissionName, long timestampMillis) {
        SharedPreferences.Editor editor = preferences.edit();
        // Each permission name gets its own key, so timestamps for different permissions never
        // overwrite each other.
        editor.putLong(PREF_KEY_PERMISSION_INTRODUCTION_LAST_SHOWN_TIMESTAMP + permissionName, timestampMillis);
        editor.apply();
    }
}
