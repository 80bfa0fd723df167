/*
 * Holds per-country settings: phone number rules, account number lengths, currency codes and
 * amount formats. The constructor reads them all from app resources into mostly final fields. The
 * shared instance exists only after init(Resources) is called; getInstance returns null before
 * that. The region and identity number type come from the app_country string. The format methods
 * fill the amount format resource with the amount and either the region's symbol or a localized
 * currency name.
 */
package dk.lorbelio.p2p.helper;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.domain.user.IdentityNumberType;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class RegionConfig {

    public enum Country {
        DANISH, FINNISH;
    }
	
	private final Country region;
	private final IdentityNumberType identityNumberType;

    private final String phoneFormat;
    private final String phoneCountryCode;
    private final String phoneCountryCodeWithPlus;
    private final String phoneTrunkPrefix;
    private final String phoneInternationalCallPrefix;
    private int phoneNationalMinLength;
    private final int phoneNationalMaxLength;
    private final int phoneMaxLength;

    private final String mobilePayNumberPrefix;

    private final String sgCountryCode;
    private final String sgBrand;
    private final String sgCurrencyCode;
    private final String currencySymbol;

    private final String posCountryPrefix;

    private final boolean accountUseIban;
    private final int accountIbanLength;
    private final String accountIbanPrefix;
    private final int registrationNumberLength;
    private final int accountNumberLength;

    private final String shopFallbackValidationRegex;

    private final boolean currencySymbolBeforeAmount;
    private final String amountWithCurrencyFormat;

    private static RegionConfig instance;

    /**
     * Every resource id read here must exist; a missing one makes getString, getInteger or
     * getBoolean throw.
     */
    public RegionConfig(Resources resources){
        phoneFormat = resources.getString(R.string.phone_format);
        phoneCountryCode = resources.getString(R.string.phone_country_code);
        phoneCountryCodeWithPlus = resources.getString(R.string.phone_country_code_with_plus);
        phoneTrunkPrefix = resources.getString(R.string.phone_trunk_prefix);
        phoneInternationalCallPrefix = resources.getString(R.string.phone_international_call_prefix);
        phoneNationalMinLength = resources.getInteger(R.integer.phone_national_minimum_length);
        phoneNationalMaxLength = resources.getInteger(R.integer.phone_national_maximum_length);
        phoneMaxLength = resources.getInteger(R.integer.phone_maximum_length);

        mobilePayNumberPrefix = resources.getString(R.string.mobilepay_number_prefix);

        sgCountryCode = resources.getString(R.string.sg_country_code);
        sgBrand = resources.getString(R.string.sg_brand);
        sgCurrencyCode = resources.getString(R.string.sg_currency_code);
        currencySymbol = resources.getString(R.string.currency_symbol);

        posCountryPrefix = resources.getString(R.string.pos_country_prefix);

        accountUseIban = resources.getBoolean(R.bool.account_use_iban_format);
        accountIbanLength = resources.getInteger(R.integer.account_iban_required_length);
        accountIbanPrefix = resources.getString(R.string.account_iban_prefix);
        registrationNumberLength = resources.getInteger(R.integer.account_registration_number_required_length);
        accountNumberLength = resources.getInteger(R.integer.account_account_number_required_length);

        shopFallbackValidationRegex = resources.getString(R.string.my_shop_fallback_validation_regex);

        currencySymbolBeforeAmount = resources.getBoolean(R.bool.is_currency_symbol_before_amount);
        amountWithCurrencyFormat = resources.getString(R.string.amount_with_currency_format);

        String countryCode = resources.getString(R.string.app_country);
        int requiredLength = resources.getInteger(R.integer.identity_number_required_length);

        // Only the exact string "DK" selects DANISH with a CPR identity type of the configured
        // length. Any other value, including "dk", selects FINNISH with an SSN type.
        if (countryCode.equals("DK")) {
            region = Country.DANISH;
            identityNumberType = new IdentityNumberType.CPR(requiredLength);
        } else {
            region = Country.FINNISH;
            identityNumberType = new IdentityNumberType.SSN(requiredLength);
        }
    }

    /**
     * Each call replaces the shared instance; code that kept the old object keeps its values.
     */
    public static void init(Resources resources){
        instance = new RegionConfig(resources);
    }

    public static RegionConfig getInstance() {
        return instance;
    }

    /**
     * Read from the application's language manager on every call, so it follows language changes
     * without rebuilding this object.
     */
    public String getLanguageCode() {
        return BaseApplication.getInstance().getLanguageManager().getLanguage().getCode();
    }

    public boolean isCurrencySymbolBeforeAmount(){
        return currencySymbolBeforeAmount;
    }

    public boolean isDanish(){
        return region == Country.DANISH;
    }
    public boolean isFinnish(){
        return region == Country.FINNISH;
    }

    /**
     * Arguments go in as amount first, then symbol. A format that shows the symbol first must
     * therefore use indexed specifiers such as "%2$s %1$s". With "%s %s", amount "100" and symbol
     * "€" give "100 €".
     */
    public String formatWithSymbol(String amount) {
        return String.format(amountWithCurrencyFormat, amount, getCurrencySymbol());
    }

    /**
     * A null or empty currency code falls back to the region's own symbol; otherwise the currency
     * name fills the second slot.
     */
    public String formatAmount(String amount, String currencyCode, Context context){
        if (TextUtils.isEmpty(currencyCode)) {
            return formatWithSymbol(amount);
        } else {
            return String.format(amountWithCurrencyFormat, amount, getCurrencyName(context, currencyCode));
        }
    }

    public String formatAmountWithCurrency(String amount) {
        return formatWithSymbol(amount);
    }

    /**
     * Uses the application's resources, so currency names follow the app's resource configuration
     * rather than the caller's.
     */
    public String formatAmountWithCurrency(String amount, String currencyCode) {
        return formatAmountWithResources(amount, currencyCode, BaseApplication.getInstance().getResources());
    }

    public String formatAmountWithCurrency(String amount, String currencyCode, Resources resources) {
        return formatAmountWithResources(amount, currencyCode, resources);
    }

    public String formatAmount(String amount) {
        return formatWithSymbol(amount);
    }

    public String formatAmountWithResources(String amount, String currencyCode, Resources resources){
        if (TextUtils.isEmpty(currencyCode)) {
            return formatWithSymbol(amount);
        } else {
            return String.format(amountWithCurrencyFormat, amount, getCurrencyName(resources, currencyCode));
        }
    }


    /**
     * Formats with the region locale (da-DK or fi-FI) but with the given currency, not the
     * region's. Currency.getInstance throws IllegalArgumentException for a code that is not ISO
     * 4217. A null amount or code returns an empty string.
     */
    public String formatCurrency(BigDecimal amount, String currencyCode) {
        if (amount != null && currencyCode != null) {
            NumberFormat format = NumberFormat.getCurrencyInstance(getLocale());

            Currency currency = Currency.getInstance(currencyCode);
            format.setCurrency(currency);

            return format.format(amount);
        }

        return "";
    }

    /**
     * The amount string with the region's symbol, like formatWithSymbol.
     */
    public String formatCurrency(String amount) {
        return formatWithSymbol(amount);
    }

    public String getCurrencyName(Context context, String currencyCode) {
        return getCurrencyName(context.getResources(), currencyCode);
    }

    /**
     * A null Resources returns the code unchanged. Only DKK and EUR map to localized names; any
     * other code, such as "SEK", is returned as given. A null code throws from equals.
     */
    private String getCurrencyName(Resources resources, String currencyCode){
        if (resources == null) {
            return currencyCode;
        }

        if (currencyCode.equals("DKK")) {
            return resources.getString(R.string.currency_dkk);
        } else if (currencyCode.equals("EUR")) {
            return resources.getString(R.string.currency_eur);
        } else {
            return currencyCode;
        }
    }


	/**
	 * getRegion and getCountry return the same field.
	 */
	public Country getRegion() {
		return region;
	}

    public Country getCountry() {
        return region;
    }

    /**
     * The country code the backend uses, e.g. "DK".
     */
    public String getCountryCode() {
        return sgCountryCode;
    }

    public String getRegionCode() {
        return sgCountryCode;
    }

    public String getSgLanguageCode() {
        return getLanguageCode();
    }

    public String currencyCode() {
        return sgCurrencyCode;
    }

    /**
     * Builds a new Locale on each call; every region that is not DANISH gets fi-FI.
     */
    public Locale getLocale() {
        return isDanish() ? new Locale("da", "DK") : new Locale("fi", "FI");
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * Only an uppercase "EN" language code picks English. Example: the Danish region gives en-DK
     * with "EN", but da-DK with "DA" or "en".
     */
    public Locale getAppLocale() {
        String language = BaseApplication.getInstance().getLanguageManager().getLanguage().getCode();

        return isDanish() ?
                ( language.equals("EN") ? new Locale("en", "DK") : new Locale("da", "DK"))
                :
                ( language.equals("EN") ? new Locale("en", "FI") : new Locale("fi", "FI"));
    }


    public IdentityNumberType getIdentityNumberType() {
        return identityNumberType;
    }

    public String getPhoneInternationalCallPrefix() {
        return phoneInternationalCallPrefix;
    }

    public String getMobilePayNumberPrefix() {
        return mobilePayNumberPrefix;
    }

    public String getShopFallbackValidationRegex() {
        return shopFallbackValidationRegex;
    }

    public int getPhoneNationalMaxLength() {
        return phoneNationalMaxLength;
    }

    public int getPhoneNationalMinLength() {
        return phoneNationalMinLength;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getPhoneCountryCodeWithPlus() {
        return phoneCountryCodeWithPlus;
    }

    public String getPhoneFormat() {
        return phoneFormat;
    }

    public int getPhoneMaxLength() {
        return phoneMaxLength;
    }

    public String getPhoneTrunkPrefix() {
        return phoneTrunkPrefix;
    }

    public String getPosCountryPrefix() {
        return posCountryPrefix;
    }

    public String getSgBrand() {
        return sgBrand;
    }

    public String getSgCountryCode() {
        return sgCountryCode;
    }

    public String getSgCurrencyCode() {
        return sgCurrencyCode;
    }
}
