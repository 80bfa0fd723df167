package com.obnefen.scanandpay.scan;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;
import java.util.regex.Pattern;

/**
 * Reads the barcode formats a scan intent asks for, and names the format groups DecodeThread falls
 * back to when it asks for none.
 */
public final class ScanIntentReader {
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");

    public static final Collection<BarcodeFormat> ONE_D_FORMATS = EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);

    public static final Collection<BarcodeFormat> TWO_D_FORMATS = EnumSet.of(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417);

    private ScanIntentReader() {
    }

    /**
     * The "SCAN_FORMATS" extra holds format names separated by commas, e.g. "CODE_128,QR_CODE".
     * Returns null when the extra is missing, so the decoder uses every format; an unknown name
     * throws IllegalArgumentException.
     */
    public static Collection<BarcodeFormat> readFormats(Intent intent) {
        String formats = intent.getStringExtra("SCAN_FORMATS");
        if (formats == null) {
            return null;
        }
        Collection<BarcodeFormat> result = EnumSet.noneOf(BarcodeFormat.class);
        for (String name : COMMA_PATTERN.split(formats)) {
            result.add(BarcodeFormat.valueOf(name.trim()));
        }
        return result;
    }
}
