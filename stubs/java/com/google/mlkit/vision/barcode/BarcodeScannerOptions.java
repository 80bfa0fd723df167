package com.google.mlkit.vision.barcode;

/**
 * Stands in for BarcodeScannerOptions of ML Kit barcode scanning (com.google.mlkit, not served by the
 * registry): which code formats a scanner looks for.
 */
public final class BarcodeScannerOptions {

    final int[] formats;

    private BarcodeScannerOptions(int[] formats) {
        this.formats = formats;
    }

    public static final class Builder {

        private int[] formats = {Barcode.FORMAT_QR_CODE};

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = new int[moreFormats.length + 1];
            formats[0] = format;
            System.arraycopy(moreFormats, 0, formats, 1, moreFormats.length);
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}
