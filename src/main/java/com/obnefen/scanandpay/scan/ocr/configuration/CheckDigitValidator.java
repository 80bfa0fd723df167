/*
 * Check-digit tests over digit strings whose last character is the check value. isValidMod10
 * follows the Luhn scheme with weights 2 and 1, and isValidMod11 uses weights 2 to 7 in a cycle,
 * with special check characters for two results. Both strip the check character and reverse the
 * remaining digits, so weighting starts at the rightmost payload digit. Both reject null or empty
 * input.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import java.util.regex.Pattern;

public class CheckDigitValidator {

    private static final Pattern MRZ_PATTERN = Pattern.compile("(\\d{6})[\\D]{0,2}(\\d{4})", Pattern.CASE_INSENSITIVE);

    /**
     * No digit check is made: a non-digit character becomes a value outside 0-9 instead of
     * failing.
     */
    static private int[] toDigits(String value) {
        int strLen = value.length();
        int[] digits = new int[strLen];

        for (int i = 0; i < strLen; i++) {
            int digit = value.charAt(i) - '0';
            digits[i] = digit;
        }
        return digits;
    }

    private static int[] reverse(int[] w) {
        for (int i = 0; i < w.length / 2; i++) {
            int tmp = w[i];
            w[i] = w[w.length - i - 1];
            w[w.length - i - 1] = tmp;
        }
        return w;
    }

    /**
     * Handles 0 to 999; Mod10 only passes products up to 18, for example 14 gives 1+4=5.
     */
    private static int digitSum(int i) {
        int[] s = new int[3];
        s[0] = i / 100;
        s[1] = (i % 100) / 10;
        s[2] = i % 100 % 10;

        return s[0] + s[1] + s[2];
    }


    private static int weightAt(final int i, final int[] w) {
        return w[i % w.length];
    }

    public static boolean isValidMod10(String value) {
        if (value != null && !value.equals("")) {
            // Integer.parseInt throws NumberFormatException when the last character is not a
            // digit.
            int checkDigit = Integer.parseInt(value.substring(value.length() - 1));
            value = value.substring(0, value.length() - 1);

            int[] digits = toDigits(value);
            digits = reverse(digits);

            int[] weight = {2, 1};
            int s = 0; //Sum

            for (int i = 0; i < digits.length; i++) {
                int wi = digits[i] * weightAt(i, weight);
                int ds = digitSum(wi);
                s += ds;
            }

            // Example "18": the payload 1 is doubled to 2, so s=2, x=2 and y=8, which matches the
            // check digit 8.
            int x = s % 10;
            if (x != 0) {
                int y = 10 - x;
                return y == checkDigit;

            } else {
                return checkDigit == 0;
            }
        }
        return false;
    }

    public static boolean isValidMod11(String value) {
        if (value == null || value.equals("")) return false;

        String checkChar = value.substring(value.length() - 1);
        value = value.substring(0, value.length() - 1); //Remove check digit

        int[] digits = toDigits(value);
        digits = reverse(digits);

        int[] weight = {2, 3, 4, 5, 6, 7};
        int s = 0; //Sum
        for (int i = 0; i < digits.length; i++) {
            s += digits[i] * weightAt(i, weight);
        }
        // Example "1236": the payload 123 reversed to 3,2,1 with weights 2,3,4 sums to 16, so x=5,
        // y=6 and check "6" passes. When x=0 the check must be "0", and when x=1 it must be "-".
        int x = s % 11;
        int y = 11 - x;
        //SPECIAL CASES
        if (y == 10) {
            return "-".equals(checkChar);
        } else if (y == 11) {
            return "0".equals(checkChar);
        }

        return Integer.toString(y).equals(checkChar);
    }
}
