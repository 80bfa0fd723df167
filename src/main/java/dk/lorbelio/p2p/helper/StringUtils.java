package dk.lorbelio.p2p.helper;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks on text typed by the user. A null input is never valid.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNotNullOrEmpty(String text) {
        return isNotEmpty(text);
    }

    public static boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return isNotBlank(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValid(String email) {
        return isValidEmail(email);
    }

    /**
     * Letters, spaces, dots, hyphens and apostrophes, with at least one letter.
     */
    public static boolean isValidName(String name) {
        return isNotBlank(name) && name.trim().matches("[\\p{L} .'-]*\\p{L}[\\p{L} .'-]*");
    }

    /**
     * The three digits of a card's security code.
     */
    public static boolean isValidDigits(String digits) {
        return digits != null && digits.matches("\\d{3}");
    }

    /**
     * A national number, digits only, within the region's length limits.
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || !phoneNumber.matches("\\d+")) {
            return false;
        }
        RegionConfig regionConfig = RegionConfig.getInstance();
        return phoneNumber.length() >= regionConfig.getPhoneNationalMinLength()
                && phoneNumber.length() <= regionConfig.getPhoneNationalMaxLength();
    }
}
