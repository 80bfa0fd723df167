/*
 * Reads an eight-digit serial as one field: parse strips spaces, takes the first run of eight
 * digits and passes it, or null, to validate. One fixed rectangle serves both preview and
 * decoding.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SerialNumberConfiguration extends CountedScanConfiguration {

    /**
     * The optional non-digits do not enforce boundaries, so "1234567890" yields 12345678.
     */
    private static final Pattern serialPattern = Pattern.compile("\\D?(\\d{8})\\D?", Pattern.CASE_INSENSITIVE);


    public SerialNumberConfiguration() {
        setMargin(0.05f);
        setConfidence(0);
    }


    private String extractSerial(String prefix) {
        if (prefix == null) return null;

        Matcher matcher = serialPattern.matcher(prefix);
        String serial = null;
        if (matcher.find()) {
            serial = matcher.group(1);
        }
        return serial;
    }

    @Override
    public float scoreFor(String value) {
        return 0.67f;
    }

    @Override
    public Rect computePreviewRect(Rect overlay) {
        return computeDecodeRect(overlay);
    }

    @Override
    public Rect computeDecodeRect(Rect overlay) {
        final float WIDTH = 0.17352282f;
        final float TOP = 0.55338710f;

        int l, t, w, h;

        // For a 700x480 overlay at the origin: w = 133, l = 300, h = 40 and t = 265, giving
        // (300,265,433,305).
        w = (int) (overlay.width() * WIDTH * 1.1f);
        l = overlay.left + overlay.width() * 3 / 7;
        h = overlay.height() * 3 / 36;
        t = (int) (overlay.top + (overlay.height() * TOP));

        return new Rect(l, t, l + w, t + h);
    }

    @Override
    public List<FontBundle> getFonts() {
        return Arrays.asList(FontBundle.FUTURA_CONDENSED_MEDIUM, FontBundle.FUTURA_MEDIUM, FontBundle.FUTURA_CONDENSED_MEDIUM_ADHOC);
    }

    @Override
    public String parse(String result, OcrField field) {

        // Any field other than ALL throws RuntimeException before the input is looked at.
        if (OcrField.ALL != field) {
            throw new RuntimeException("SerialNumber codes are scanned as a whole:" + result + ", " + field);
        }

        // Null is treated as an empty string, which yields a null serial for validate.
        result = result != null ? result : "";
        result = result.replace(" ", "");
        return validate(extractSerial(result));
    }
}
