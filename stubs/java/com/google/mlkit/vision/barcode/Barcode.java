package com.google.mlkit.vision.barcode;

/**
 * Stands in for Barcode of ML Kit barcode scanning (com.google.mlkit, not served by the registry):
 * one code found in an image, with the text it holds.
 */
public final class Barcode {

    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;

    Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
