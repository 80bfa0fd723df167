/*
 * Reads an expiry date as one field. parse strips spaces, takes the first four-two-two digit
 * group, range-checks it and compares it with the birth data held in reference. It then passes the
 * compact yyyymmdd string, or null, to validate. Preview and decode share one rectangle, and the
 * score and fonts are fixed.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpiryDateConfiguration extends DriversLicenseConfiguration {

    /**
     * Each separator may be any single non-digit or absent, and the match may sit anywhere in the
     * text.
     */
    private static final Pattern datePattern = Pattern.compile("(\\d{4})[\\D]?(\\d{2})[\\D]?(\\d{2})", Pattern.CASE_INSENSITIVE);

    public ExpiryDateConfiguration() {
        setMargin(0.05f);
        setConfidence(0);
    }

    /**
     * @param then date in the past
     * @param now  date in the present
     */
    private int yearsBetween(final Calendar then, final Calendar now) {
        // Counts whole years, subtracting one when now's month and day fall before then's; for
        // example, now one day before the 70th anniversary of then gives 69.
        int curYear = now.get(Calendar.YEAR);
        int expiredYear = then.get(Calendar.YEAR);
        int subYears = curYear - expiredYear;

        if (now.get(Calendar.MONTH) < then.get(Calendar.MONTH)
                || ((now.get(Calendar.MONTH) == then.get(Calendar.MONTH)) && (now.get(Calendar.DAY_OF_MONTH) < then.get(Calendar.DAY_OF_MONTH)))) {
            subYears--;
        }

        return subYears;
    }

    @Override
    public float scoreFor(String value) {
        return 0.67f;
    }

    /**
     * @param year  1900-2199
     * @param month 1-12
     * @param day   1-31
     */
    private boolean isWithinRange(final int year, final int month, final int day) {
        boolean allowed = true;

        // reference is read as two digits held in age and used as the day of month, two of month
        // and two of a year in the 1900s. Fewer than six characters or any non-digits throw from
        // substring or parseInt.
        if (reference != null) {
            int age = Integer.parseInt(reference.substring(0, 2));
            int birthMonth = Integer.parseInt(reference.substring(2, 4)) - 1;
            int birthYear = Integer.parseInt(reference.substring(4, 6)) + 1900;

            Calendar birthDate = Calendar.getInstance();
            birthDate.set(birthYear, birthMonth, age, 12, 0);

            Calendar expiryDate = Calendar.getInstance();
            expiryDate.set(year, month - 1, day, 12, 0);

            // Refuses the date only while the birth date is at most 70 full years before today and
            // the expiry lies more than 70 full years after it. Once that age passes 70, any
            // expiry is allowed.
            if (yearsBetween(birthDate, Calendar.getInstance()) <= 70 && yearsBetween(birthDate, expiryDate) > 70) {
                allowed = false;
            }
        }

        return allowed;
    }

    @Override
    /**
     * Format is rrrrmmdd
     */
    public String parse(String value, OcrField field) {

        // Any field other than ALL throws RuntimeException; null becomes "", which matches nothing
        // and sends null to validate.
        if (OcrField.ALL == field) {
            value = value != null ? value : "";
        } else {
            throw new RuntimeException("Expiration dates are scanned as a whole:" + value + ", " + field);
        }

        String valid = null;
        String prefix = extractDate(value);
        valid = validate(prefix);
        return valid;
    }

    public String extractDate(String prefix) {
        if (prefix == null) return null;

        //Remove spaces
        prefix = prefix.replace(" ", "");

        Matcher matcher = datePattern.matcher(prefix);

        if (matcher.find()) {
            int year = Integer.parseInt(matcher.group(1));
            int month = Integer.parseInt(matcher.group(2));
            int day = Integer.parseInt(matcher.group(3));

            // The year must be 1901 to 2198, and the day 1 to 31 whatever the month, so a 31st
            // passes this check for every month.
            if ((year > 1900 && year < 2199) && (month >= 1 && month <= 12) && (day >= 1 && day <= 31)) {
                // Rebuilds the date from its groups without separators, so the result is always
                // eight digits.
                prefix = matcher.group(1) + matcher.group(2) + matcher.group(3);

                boolean allowed = isWithinRange(year, month, day);
                if (allowed) {
                    return prefix;
                }
            }
        }
        return null;
    }

    @Override
    public Rect computePreviewRect(Rect overlay) {
        return computeDecodeRect(overlay);
    }

    @Override
    public Rect computeDecodeRect(Rect overlay) {
        final float WIDTH = 0.20344053f;
        final float HEIGHT = 1 / 12f;
        final float TOP = 0.46875f;

        int l, t, w, h;

        // For a 700x480 overlay at the origin, w = (int)(700*0.20344053*1.1) = 156, l = 300, h =
        // 40 and t = 225, giving (300,225,456,265).
        w = (int) (overlay.width() * WIDTH * 1.1f);
        l = overlay.left + overlay.width() * 3 / 7;
        h = (int) (overlay.height() * HEIGHT);
        t = (int) (overlay.top + (overlay.height() * TOP));

        return new Rect(l, t, l + w, t + h);
    }

    @Override
    public List<FontBundle> getFonts() {
        return Arrays.asList(FontBundle.FUTURA_CONDENSED_MEDIUM, FontBundle.FUTURA_MEDIUM, FontBundle.FUTURA_CONDENSED_MEDIUM_ADHOC);
    }


}
