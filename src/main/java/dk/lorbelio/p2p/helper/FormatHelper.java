package dk.lorbelio.p2p.helper;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dk.lorbelio.p2p.utils.FormatUtils;

/**
 * Text formatting for names, messages, card and account numbers. The backend carries characters
 * outside Latin-1, such as emojis, as escaped "\\uXXXX" text: messages are escaped before they are
 * sent and names are unescaped before they are shown. A null input gives null.
 */
public class FormatHelper {

    private static final Pattern ESCAPED_CHAR = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    private static FormatHelper instance;

    private FormatHelper() {
    }

    public static FormatHelper getInstance() {
        if (instance == null) {
            instance = new FormatHelper();
        }

        return instance;
    }

    /**
     * Replaces each "\\uXXXX" escape with its character; two escapes of a surrogate pair give one
     * emoji.
     */
    public String convertTextToEmoji(String text) {
        if (text == null) {
            return null;
        }

        Matcher matcher = ESCAPED_CHAR.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(result, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Escapes each character outside Latin-1 as "\\uXXXX", the form the backend stores.
     */
    public String convertEmojiToText(String text) {
        if (text == null) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 256) {
                result.append(c);
            } else {
                result.append("\\u").append(String.format("%04x", (int) c));
            }
        }
        return result.toString();
    }

    /**
     * Text from the backend, ready to show.
     */
    public String format(String text) {
        return convertTextToEmoji(text);
    }

    public String formatName(String name) {
        return format(name);
    }

    public String formatCardName(String cardName) {
        return format(cardName);
    }

    public String formatAccount(String accountName) {
        return format(accountName);
    }

    /**
     * A message as the backend takes it. Already escaped text stays the same.
     */
    public String formatMessage(String message) {
        return convertEmojiToText(message);
    }

    /**
     * The text as it is counted against the backend's length limit.
     */
    public String formatMasked(String text) {
        return convertEmojiToText(text);
    }

    /**
     * Drops the whitespace separators, so "1234 5678" gives "12345678".
     */
    public String stripFormatting(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("\\s", "");
    }

    /**
     * Danish account numbers get a space after the registration number: "12345678" gives
     * "1234 5678". Shorter numbers come back unchanged.
     */
    public String formatBankAccount(String accountNumber) {
        if (accountNumber == null || accountNumber.length() < 4 || !RegionConfig.getInstance().isDanish()) {
            return accountNumber;
        }
        return FormatUtils.formatAccountNumber(accountNumber);
    }

    /**
     * "1225" gives "12/25"; any other form comes back unchanged.
     */
    public String formatExpirationDate(String expirationDate) {
        if (expirationDate != null && expirationDate.matches("\\d{4}")) {
            return expirationDate.substring(0, 2) + "/" + expirationDate.substring(2);
        }
        return expirationDate;
    }

    /**
     * "XXXXXXXXXXXX1234" gives "•••• •••• •••• 1234".
     */
    public String formatMaskedNumber(String maskedNumber) {
        if (TextUtils.isEmpty(maskedNumber)) {
            return maskedNumber;
        }
        return maskedNumber.replace("X", "•").replaceAll("....(?!$)", "$0 ");
    }

    /**
     * Maps value from the range [fromStart, fromEnd] linearly onto [toStart, toEnd], without
     * clamping: 10 in 0..20 onto 0..1 gives 0.5.
     */
    public float mapRange(float fromStart, float fromEnd, float toStart, float toEnd, float value) {
        return toStart + (value - fromStart) * (toEnd - toStart) / (fromEnd - fromStart);
    }

    public float interpolate(float fromStart, float fromEnd, float toStart, float toEnd, float value) {
        return mapRange(fromStart, fromEnd, toStart, toEnd, value);
    }
}
