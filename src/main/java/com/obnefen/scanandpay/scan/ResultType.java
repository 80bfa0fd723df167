package com.obnefen.scanandpay.scan;

/**
 * An enum with types of data recognized by Scan & Pay.
 *
 * @see ScanRegion
 * @see Result
 */

public enum ResultType {

    /**
     * LINKED marks a LinkedResult. NOT_SET is only the constructor default before the type is
     * assigned.
     */
    NOT_SET, BARCODE, LINKED, OCR, FACE_DETECTOR

}
