/*
 * NORMAL bars are template-matched; BLACK_BAR becomes '|', WHITE_BAR a space.
 */
package com.obnefen.scanandpay.scan.ocr.recognizer;

public enum BarType {
    NORMAL, BLACK_BAR, WHITE_BAR
}
