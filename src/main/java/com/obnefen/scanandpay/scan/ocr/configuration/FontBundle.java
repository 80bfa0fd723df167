/*
 * Named font bundles for OCR, each tied to a bundle file name; the OCR configurations list the
 * bundles they read with in getFonts, and getFileName returns the stored name.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

public enum FontBundle {
    NO_FONT("NOFont.bundle"),
    OCRB("OCRB.bundle"),
    OCRB_DK_PASSPORT("OCRBDKPassport.bundle"),
    ADHOCFONT01("AdhocFont01.bundle"),
    ADHOCFONT02("AdhocFont02.bundle"),
    ARIAL("Arial.bundle"),
    FUTURA_MEDIUM("FuturaMedium.bundle"),
    FUTURA_CONDENSED_MEDIUM("FuturaCondensedMedium.bundle"),
    FUTURA_CONDENSED_MEDIUM_ADHOC("FuturaCondensedMediumAdhoc.bundle"),
    HELVETICA_BOLD("HelveticaBold.bundle"),
    HELVETICA_BOLD_ADHOC("HelveticaBoldAdhoc.bundle"),
    HELVETICA_REGULAR("HelveticaRegular.bundle"),
    NOFONTINDK("NOFontInDK.bundle"),
    DKDRIVERLICENSEPRE1997_ADHOC("AdhocFontDKDrivingLicensePre1997.bundle");

    /**
     * Set per constant at declaration and never changed.
     */
    private final String fileName;

    FontBundle(final String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
