/*
 * Validates Danish payment codes read in one pass over the whole overlay. parse finds the first
 * codePattern match and checks its type against validTypes, applying the Mod10 check to the
 * optional check-number group where the type needs it. It then returns the entire input string
 * rather than the matched part. splitCode exposes the same three groups to callers without any
 * validation.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.obnefen.scanandpay.scan.ocr.OcrSettings;

/**
 * Danish codes are scanned as a whole: a known code type, an optional check number and the code number.
 * Types other than "01" and "73" need a valid Mod10 check number.
 */
public class DanishCodeConfiguration extends OcrConfiguration {

    /**
     * Group 1 is a one- or two-digit type after "+", group 2 an optional run of up to 16 digits,
     * and group 3 seven or eight digits. For example, "+01<+1234567<" gives type 01, an empty
     * group 2 and 1234567.
     */
    private static final Pattern codePattern = Pattern.compile("\\+\\s*(\\d{1,2})\\s*[< ]?\\s*(\\d{0,16})?\\s*[\\+ ]?\\s*(\\d{7,8})\\s*<?", Pattern.CASE_INSENSITIVE);

    private static final String[] validTypes = {"01", "04", "15", "71", "73", "75"};


    public DanishCodeConfiguration() {
        setMargin(0.05f);
    }

    private boolean isValidType(String type) {
        for (String validType : validTypes) {
            if (validType.equals(type)) {
                return true;
            }

        }
        return false;
    }

    private boolean needsCheckDigit(String type) {
        return !(type.equals("01") || type.equals("73"));

    }

    /**
     * Returns a three-element array in group order; every entry stays null when the code does not
     * match.
     */
    public static String[] splitCode(String code) {

        String[] result = new String[3];

        //group(1) = check type
        //group(2) = check number
        //group(3) = code number

        Matcher matcher = codePattern.matcher(code);
        if (matcher.find()) {
            result[0] = matcher.group(1);
            result[1] = matcher.group(2);
            result[2] = matcher.group(3);
        }

        return result;
    }

    @Override
    public float scoreFor(String value) {
        // Reads OcrSettings.threshold at call time, so later changes to that static field apply
        // here.
        return OcrSettings.threshold;
    }

    @Override
    public boolean accepts(String value) {
        return true;
    }

    @Override
    public List<FontBundle> getFonts() {
        return Arrays.asList(FontBundle.OCRB, FontBundle.ADHOCFONT01, FontBundle.ADHOCFONT02, FontBundle.ARIAL, FontBundle.NOFONTINDK);
    }

    @Override
    public Rect computePreviewRect(Rect overlay) {
        // Returns the overlay instance itself, so a caller that changes the result also changes
        // the overlay; the same holds for computeDecodeRect.
        return overlay;
    }

    @Override
    public Rect computeDecodeRect(Rect overlay) {
        return overlay;
    }

    @Override
    public String parse(String prefix, OcrField field) {


        // A null prefix returns null before the field check, so it never throws.
        if (prefix == null) {
            return null;
        }

        if (OcrField.ALL != field) {
            // Any field other than ALL throws RuntimeException.
            throw new RuntimeException("DK codes are scanned as a whole:" + prefix + ", " + field);
        }

        Matcher matcher = codePattern.matcher(prefix);

        if (matcher.find()) {
            String type = matcher.group(1);
            String checkNo = matcher.group(2);


            boolean validtype = isValidType(type);
            boolean validCheck = true;

            //See if needs checknumber validation
            if (needsCheckDigit(type)) {
                // An empty or absent check number fails here, because isValidMod10 returns false
                // for null and empty input.
                validCheck = CheckDigitValidator.isValidMod10(checkNo);
            }

            if (validtype && validCheck) {
                // The full prefix is returned, including any text around the match.
                return prefix;
            }
        }
        return null;
    }
}
