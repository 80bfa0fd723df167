/*
 * Static helpers that normalise, classify, validate and format phone numbers using the current
 * RegionConfig's prefixes, country code and length limits. stripCountryCode is the shared
 * normaliser: most other methods strip first and then judge the national part by its length, with
 * isMyShopLength deciding the short-number case. getAliasType turns a number into an AliasType,
 * and isSendAlias, isValidAlias and isValidForSelection build on it. formatWithPattern supports
 * only the Danish and Finnish regions and throws for any other.
 */
package dk.lorbelio.p2p.helper;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import dk.lorbelio.p2p.feature.contacts.model.AliasType;
import dk.lorbelio.p2p.ui.contact.model.ContactSelectionType;

@Deprecated
public class PhoneNumberHelper {
    /**
     * Lengths treated as MyShop numbers: the first applies in every region, the second in every
     * region except the Finnish one.
     */
    private static final int[] lengths = { 5, 6 };

    public static String addCountryPrefix(String number) {
        // Null or empty input comes back unchanged rather than as a bare prefix.
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        return RegionConfig.getInstance().getMobilePayNumberPrefix() + number;
    }

    public static String stripCountryCode(String phoneNumber) {
        // replaceAll treats the prefix as a regular expression and removes every occurrence, not
        // only a leading one; a null number throws here.
        String countryPrefixless = phoneNumber.replaceAll(RegionConfig.getInstance().getMobilePayNumberPrefix(), "").trim();
        countryPrefixless = PhoneNumberUtils.stripSeparators(countryPrefixless).replace(" ", "");
        String internationalCallPrefix = RegionConfig.getInstance().getPhoneInternationalCallPrefix();
        String countryCode = RegionConfig.getInstance().getPhoneCountryCode();
        String countryCodeWithPlus = RegionConfig.getInstance().getPhoneCountryCodeWithPlus();
        String trunkPrefix = RegionConfig.getInstance().getPhoneTrunkPrefix();
        int internationalCallPrefixLength = internationalCallPrefix.length();
        int countryCodeLength = countryCode.length();
        int countryCodeWithPlusLength = countryCodeWithPlus.length();

        // If the phone number starts with an international prefix, strip it
        if (countryPrefixless.length() >= (internationalCallPrefixLength + countryCodeLength) && countryPrefixless.substring(0, internationalCallPrefixLength + countryCodeLength).equals(internationalCallPrefix + countryCode)) {
            countryPrefixless = countryPrefixless.substring(internationalCallPrefixLength + countryCodeLength);
        } else if (countryPrefixless.length() >= countryCodeWithPlusLength && countryPrefixless.substring(0, countryCodeWithPlusLength).equals(countryCodeWithPlus)) {
            countryPrefixless = countryPrefixless.substring(countryCodeWithPlusLength);
        }

        // Remove the trunk prefix unless the number has a MyShop length
        if (countryPrefixless.startsWith(trunkPrefix) && !isMyShopLength(countryPrefixless.length()))
            countryPrefixless = countryPrefixless.substring(trunkPrefix.length());

        return countryPrefixless;
    }

    public static String formatForDisplay(String number) {
        return formatWithPattern(number, RegionConfig.getInstance().getPhoneFormat());
    }

    /**
     * In the Danish region an 8-digit national number fills the pattern with the country code and
     * four 2-digit groups; for example, 12345678 gives 12, 34, 56 and 78. Any other length is
     * returned stripped but unformatted.
     */
    public static String formatWithPattern(String number, String pattern) {
        if (RegionConfig.getInstance().isDanish()) {
            number = stripCountryCode(number);
            String countryCode = RegionConfig.getInstance().getPhoneCountryCode();

            if (number.length() == 8)
                return String.format(pattern, countryCode, number.substring(0, 2), number.substring(2, 4), number.substring(4, 6), number.substring(6, 8));
            else
                return number;
        }

        if (RegionConfig.getInstance().isFinnish())
        {
            number = stripCountryCode(number);
            String countryCode = RegionConfig.getInstance().getPhoneCountryCode();

            // Numbers of a MyShop length are returned stripped and unformatted; all others are
            // formatted as the country code plus the whole national number.
            if (!isMyShopLength(number.length()))
                return String.format(pattern, countryCode, number);
            else
                return number;
        }

        // Reached only when the region is neither Danish nor Finnish.
        throw new IllegalArgumentException("Country is not supported.");
    }


    public static String formatNumber(String number) {
        return formatForDisplay(number);
    }

    /**
     * Order matters. Empty input is Unknown, and a stripped MyShop length wins before any country
     * check. Foreign international or plus prefixes are then rejected, and finally a national
     * length within the region's min and max counts as PrivatePayment.
     */
    private static AliasType getAliasType(String phoneNumber)
    {
        if (TextUtils.isEmpty(phoneNumber)) return AliasType.Unknown;

        String internationalCallPrefix = RegionConfig.getInstance().getPhoneInternationalCallPrefix();
        String countryCode = RegionConfig.getInstance().getPhoneCountryCode();
        int nationalMinLength = RegionConfig.getInstance().getPhoneNationalMinLength();
        int nationalMaxLength = RegionConfig.getInstance().getPhoneNationalMaxLength();

        String cleanNumber = PhoneNumberUtils.stripSeparators(phoneNumber.trim()).replace(" ", "");

        if (TextUtils.isEmpty(cleanNumber))
            return AliasType.Unknown;

        String phoneNumberNoCode = stripCountryCode(cleanNumber);

        // Checked on the stripped number, so for example "12345" is MyShop even though it is
        // shorter than the national minimum.
        if (isMyShopLength(phoneNumberNoCode.length()))
            return AliasType.MyShop;

        // Reject international numbers with another country code
        if (cleanNumber.startsWith(internationalCallPrefix) && !cleanNumber.startsWith(internationalCallPrefix + countryCode)) return AliasType.Unknown;
        if (cleanNumber.startsWith("+") && !cleanNumber.startsWith("+" + countryCode)) return AliasType.Unknown;

        // Check for valid private payment number
        if (phoneNumberNoCode.length() >= nationalMinLength && phoneNumberNoCode.length() <= nationalMaxLength) return AliasType.PrivatePayment;

        return AliasType.Unknown;
    }

    /**
     * False for null or empty input; otherwise judged only by the stripped length.
     */
    public static boolean isMyShopNumber(String number) {
        if (TextUtils.isEmpty(number)) return false;

        number = stripCountryCode(number);

        return isMyShopLength(number.length());
    }

    private static boolean isMyShopLength(int length)
    {
        return length == lengths[0] || (!RegionConfig.getInstance().isFinnish() && length == lengths[1]);
    }

    /**
     * Digit-only input is valid at exactly the national minimum length unless it starts with the
     * international prefix plus country code. Input that does carry that prefix is valid when it
     * is the minimum plus both prefixes long, or when it strips to a MyShop number. Any other
     * input must be the plus country code followed by digits only, for example "+4512345678" when
     * the code is +45 and the minimum is 8.
     */
    public static boolean isValidPhoneFormat(String phoneNumber) {
        if (phoneNumber == null) return false;

        String internationalCallPrefix = RegionConfig.getInstance().getPhoneInternationalCallPrefix();
        int nationalMinLength = RegionConfig.getInstance().getPhoneNationalMinLength();
        String countryCode = RegionConfig.getInstance().getPhoneCountryCode();
        String countryCodeWithPlus = RegionConfig.getInstance().getPhoneCountryCodeWithPlus();
        int internationalCallPrefixLength = internationalCallPrefix.length();
        int countryCodeWithPlusLength = countryCodeWithPlus.length();
        int countryCodeLength = countryCode.length();
        String cleanNumber = PhoneNumberUtils.stripSeparators(phoneNumber.trim()).replace(" ", "");


        if (TextUtils.isDigitsOnly(cleanNumber)) {
            if (cleanNumber.length() == nationalMinLength
                    && !TextUtils.substring(cleanNumber, 0, internationalCallPrefixLength).equals(internationalCallPrefix))
                return true;
            if (cleanNumber.length() == nationalMinLength
                    && !TextUtils.substring(cleanNumber, 0, internationalCallPrefixLength + countryCodeLength).equals(internationalCallPrefix + countryCode))
                return true;

            else if ((cleanNumber.length() == nationalMinLength + internationalCallPrefixLength + countryCodeLength ||
                    isMyShopNumber(cleanNumber))
                    && TextUtils.substring(cleanNumber, 0, internationalCallPrefixLength + countryCodeLength).equals(internationalCallPrefix + countryCode))
                return true;
        } else {
            if (cleanNumber.length() == nationalMinLength + countryCodeWithPlusLength
                    && TextUtils.substring(cleanNumber, 0, countryCodeWithPlusLength).equals(countryCodeWithPlus)
                    && TextUtils.isDigitsOnly(cleanNumber.substring(1)))  return true;
        }

        return false;
    }

    public static boolean isValidAlias(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return false;

        int nationalMinLength = RegionConfig.getInstance().getPhoneNationalMinLength();
        // Shorter inputs fail before any format check, including short MyShop numbers.
        if (phoneNumber.length() < nationalMinLength) return false;

        int nationalMaxLength = RegionConfig.getInstance().getPhoneNationalMaxLength();
        // Regions with a range of lengths use the looser alias classification; fixed-length
        // regions need the strict format check.
        if (nationalMaxLength != nationalMinLength)
        {
            // The region has varying length numbers -
            // use looser/varying rules for acceptance
            return isSendAlias(phoneNumber);
        }

        return isValidPhoneFormat(phoneNumber);
    }

    public static boolean isFullLengthAlias(final String phoneNumber) {
        final boolean isValidAlias = isValidAlias(phoneNumber);

        // For variable-length regions a valid alias must also reach the maximum national length
        // after stripping; fixed-length regions keep the isValidAlias result.
        if (isValidAlias && RegionConfig.getInstance().getPhoneNationalMaxLength() != RegionConfig.getInstance().getPhoneNationalMinLength())
            return stripCountryCode(phoneNumber).length() == RegionConfig.getInstance().getPhoneNationalMaxLength();

        return isValidAlias;
    }

    public static boolean isValidForSelection(final String phoneNumber, final ContactSelectionType selectionType, final Context context)
    {
        // Send accepts any known alias type and box payouts accept only MyShop or PrivatePayment;
        // every other selection type falls back to isValidAlias.
        if (selectionType == ContactSelectionType.Send)
        {
            return isSendAlias(phoneNumber);
        }
        else if(selectionType == ContactSelectionType.BoxPayOut)
        {
            final AliasType aliasType = PhoneNumberHelper.getAliasType(phoneNumber);

            return aliasType.equals(AliasType.MyShop) || aliasType.equals(AliasType.PrivatePayment);
        }

        return isValidAlias(phoneNumber);
    }

    static boolean isSendAlias(String alias)
    {
        // Any number that getAliasType does not mark Unknown counts, which covers MyShop and
        // PrivatePayment.
        return !AliasType.Unknown.equals(getAliasType(alias));
    }

    public static String toInternationalFormat(String phoneNumber) {
        // Stripping first avoids a doubled country code; assuming +45, both "004512345678" and
        // "12345678" give "+4512345678".
        phoneNumber = stripCountryCode(phoneNumber);

        return RegionConfig.getInstance().getPhoneCountryCodeWithPlus() + phoneNumber;
    }

}
