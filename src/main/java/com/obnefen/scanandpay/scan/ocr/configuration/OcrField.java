/*
 * Field selector passed to parse; SeCodeConfig rejects ALL.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

public enum OcrField {
    ALL, REFERENCE, AMOUNT, RECIPIENT
}
