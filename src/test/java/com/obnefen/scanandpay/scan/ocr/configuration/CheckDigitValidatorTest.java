package com.obnefen.scanandpay.scan.ocr.configuration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The check digits that decide whether a scanned payment line is read as valid. */
public class CheckDigitValidatorTest {

    @Test
    public void mod10AcceptsTheRightCheckDigitOnly() {
        assertTrue(CheckDigitValidator.isValidMod10("79927398713"));
        assertFalse(CheckDigitValidator.isValidMod10("79927398710"));
        assertTrue(CheckDigitValidator.isValidMod10("0"));
        assertFalse(CheckDigitValidator.isValidMod10(""));
        assertFalse(CheckDigitValidator.isValidMod10(null));
    }

    @Test
    public void mod11MapsRemaindersTenAndElevenToDashAndZero() {
        assertTrue(CheckDigitValidator.isValidMod11("191"));
        assertFalse(CheckDigitValidator.isValidMod11("192"));
        assertTrue(CheckDigitValidator.isValidMod11("6-"));
        assertFalse(CheckDigitValidator.isValidMod11("60"));
        assertTrue(CheckDigitValidator.isValidMod11("00"));
    }
}
