/*
 * Reads SE codes one field at a time from the text the recognizer produced. The caller asks parse
 * for the reference, the amount or the recipient. Each case finds its regular expression in the
 * text and accepts the digits only if CheckDigitValidator's mod 10 check passes, otherwise it
 * returns null, so a caller can keep rescanning until every field has come back. The other
 * overrides pass the scan rectangles through unchanged, accept any result and apply the single
 * OcrSettings threshold to every glyph.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import com.obnefen.scanandpay.scan.ocr.OcrSettings;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * OCR configuration for SE codes. The code is scanned in three steps, one per {@link OcrField}
 * (reference, amount and recipient); {@link OcrField#ALL} is not supported. Each field is located
 * with a regular expression and its digits are validated with a mod 10 check digit to weed out bad
 * reads. See {@link #parse(String, OcrField)}.
 */
public class SeCodeConfig extends OcrConfiguration {

    /**
     * Two to 25 digits, optional spaces and '#', then optionally any three characters; that
     * captured tail lets parse spot a recipient field, e.g. "1234567#41#" yields group 2 "41#".
     */
    private final Pattern referencePattern = Pattern.compile("(\\d{2,25})\\s*#(...)?", Pattern.CASE_INSENSITIVE);

    /**
     * Any run of digits, then two digits and a single check digit before '>'; the check digit is
     * validated together with all the digits before it.
     */
    private final Pattern amountPattern = Pattern.compile("(\\d*)\\s*(\\d{2})\\s*(\\d)\\s*>", Pattern.CASE_INSENSITIVE);

    private final Pattern separatorPattern = Pattern.compile("\\s*#\\s*>\\s*", Pattern.CASE_INSENSITIVE);

    /**
     * Seven or eight digits, '#', two digits, '#'; only the leading digits are check-digit
     * validated.
     */
    private final Pattern recipientPattern = Pattern.compile("(\\d{7,8})\\s*#\\d{2}#", Pattern.CASE_INSENSITIVE);

    public SeCodeConfig() {
        super();
        // OcrRecognizer hands this margin to BarSegmenter as its minimum fill, so rows with under
        // 5% dark pixels count as blank when the text band is located.
        setMargin(.05f);
    }

    @Override
    public float scoreFor(String glyph) {
        // Every glyph gets the same acceptance score; Bar.matchTemplate keeps a template only when
        // its score exceeds this value.
        return OcrSettings.threshold;
    }

    @Override
    public List<FontBundle> getFonts() {
        return Arrays.asList(FontBundle.OCRB);
    }

    @Override
    public String parse(String results, OcrField key) {
        if (results == null) {
            return null;
        }
        switch (key) {
            case ALL:
                throw new RuntimeException("SE codes are scanned in 3 steps:" + results + ", " + key);
            case REFERENCE: {
                Matcher matcher = referencePattern.matcher(results);
                if (matcher.find()) {
                    final String g2 = matcher.group(2);
                    if (g2 != null && g2.length() == 3 && g2.substring(2, 3).equals("#")) {
                        // The recipient field ({@code digits#nn#}) was matched instead of the reference
                        return null;
                    }
                    // Only the digit group is returned, without the '#'.
                    if (CheckDigitValidator.isValidMod10(matcher.group(1))) {
                        return matcher.group(1);
                    }
                }
                return null;
            }
            case AMOUNT: {
                Matcher matcher = amountPattern.matcher(results);
                if (matcher.find()) {
                    String group1 = matcher.group(1);
                    String g2 = matcher.group(2);
                    String g3 = matcher.group(3);
                    // Example: "123 45 6 >" gives concat "123456" for the check and previous
                    // "12345", the amount in hundredths, returned as "123.45" if the check passes.
                    String concat = group1 + g2 + g3;
                    String previous = group1 + g2;
                    boolean digitsGiven = concat.length() >= 3;
                    boolean validChecksum = CheckDigitValidator.isValidMod10(concat);
                    if (digitsGiven && validChecksum) {
                        try {
                            // More digits than an int holds throw here and yield null, without
                            // trying the blank-amount fallback below.
                            int i = Integer.parseInt(previous);
                            return Double.toString(i / 100.0);
                        } catch (NumberFormatException e) {
                            return null;
                        }
                    }
                }
                // A separator without a valid amount means the amount is blank
                if (separatorPattern.matcher(results).find()) {
                    return "";
                }
                return null;
            }
            case RECIPIENT: {
                Matcher matcher = recipientPattern.matcher(results);
                if (matcher.find() && CheckDigitValidator.isValidMod10(matcher.group(1))) {
                    // The whole match is returned, including the '#nn#' suffix, although the check
                    // covers only the leading digits.
                    return matcher.group();
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Rect computePreviewRect(Rect rect) {
        // Preview and decode areas are both passed through unchanged.
        return rect;
    }

    @Override
    public Rect computeDecodeRect(Rect rect) {
        return rect;
    }

    @Override
    public boolean accepts(String results) {
        return true;
    }
}
