/*
 * Keeps an amount field to digits with one decimal separator, a bounded number of decimals and a
 * bounded integer part. onTextChanged records where the latest change began and how many
 * characters it inserted. afterTextChanged uses those values to choose which digit to drop or move
 * once the integer part grows too long. Each edit afterTextChanged makes to the Editable runs the
 * watcher again, so later passes see text that earlier passes have already cleaned.
 */
package dk.lorbelio.p2p.ui.send;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import java.util.regex.Pattern;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

/**
 * A text watcher that ensures that the entry has a certain maximum of decimals and
 * has the correct decimal prefix.
 */
public class DecimalAmountWatcher implements TextWatcher {
    private int maxDecimals, maxIntegerDigits = 2; // Default: 999
    private char groupingSeparator, decimalSeparator;
    private int changeStart, changeCount;

    public DecimalAmountWatcher(final int maxDecimals, final int maxIntegerDigits) {
        this.maxDecimals = maxDecimals;
        // One less than the argument is stored and the checks below add the one back, so an
        // argument of 3 allows three integer digits.
        this.maxIntegerDigits = maxIntegerDigits - 1;

        decimalSeparator = BaseApplication.getInstance().getResources().getString(R.string.decimal_separator).charAt(0);
        groupingSeparator = BaseApplication.getInstance().getResources().getString(R.string.grouping_separator).charAt(0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // afterTextChanged reads these: start is where the change began, and count is how many
        // characters it inserted, which is zero for a pure deletion.
        changeStart = start;
        changeCount = count;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        /* Filter away all characters which are not digits, plus no grouping separator and
           no non-decimal decimal separator. */
        String inputField = editable.toString();
        if (inputField.length() > 0) {
            int lastChar = inputField.length() - 1;
            // Only the last character is checked, so a bad character inserted elsewhere in the
            // text passes this filter.
            char c = inputField.charAt(lastChar);
            if (c == groupingSeparator || c == ".".charAt(0)) {
                c = decimalSeparator;
                editable.replace(inputField.length() - 1, inputField.length(), "" + c);
            }

            if (c != decimalSeparator && !Character.isDigit(c))
                editable.delete(lastChar, lastChar + 1);
        }

        /* The decimal separator may not be the first character */
        String content = editable.toString();
        // With two characters, "00" becomes "0" and "05" becomes "5", and "0" followed by the
        // separator is kept.
        if (content.length() == 2) {
            if (content.equals("00"))
                editable.delete(1, 2);
            else if (content.startsWith("0") && content.charAt(1) != decimalSeparator)
                editable.delete(0, 1);
        }
        // content was read before the two-character fix above, and a leading separator gets a zero
        // in front, so ",5" becomes "0,5".
        if (content.length() >= 1 && content.charAt(0) == decimalSeparator)
            editable.insert(0, "0");

        int decimalPos = editable.toString().indexOf(decimalSeparator);
        if (decimalPos > -1) {
            // Handle maximum number of decimals change here
            if (editable.toString().length() > decimalPos + 1 + maxDecimals) {
                // With maxDecimals 2 and ',' as the separator, "12,345" has its separator at index
                // 2 and a length of 6, which is more than 2+1+2=5, so everything from index 5 is
                // cut, giving "12,34".
                editable.replace(decimalPos + 1 + maxDecimals, editable.length(), "");
            }

            int secondDecimalPos = editable.toString().indexOf(decimalSeparator, decimalPos + 1);
            if (secondDecimalPos > -1)
                editable.replace(secondDecimalPos, secondDecimalPos + 1, "");

            // Handle maximum number of digits change in a decimal scenario, adjusting cursor position
            final String amountOnly = editable.toString().replaceAll("[^0-9" + Pattern.quote(Character.toString(decimalSeparator)) + "]", "");
            String[] decimals = amountOnly.split(Pattern.quote(Character.toString(decimalSeparator)), -1);
            // With an argument of 3, typing 9 at index 2 of "123,45" gives "1293,45". That integer
            // part has four digits and the separator is not at changeStart+1, so the digit after
            // the new one is deleted, giving "129,45".
            if (decimals[0].length() > maxIntegerDigits + 1 && changeCount > 0) {
                if (editable.toString().indexOf(decimalSeparator) == changeStart + 1) {
                    swapDigitPair(editable);
                } else {
                    editable.delete(changeStart + 1, changeStart + 2);
                }
            }
        } else {
            if (editable.toString().replaceAll("[^0-9]", "").length() > maxIntegerDigits)
                editable.replace(maxIntegerDigits + 1, editable.length(), "");
        }
    }

    /**
     * Runs when the new digit sits just before the separator. The digit and the separator trade
     * places, so "1239,45" becomes "123,945", and the cursor goes two past changeStart.
     */
    private void swapDigitPair(Editable editable) {
        Selection.setSelection(editable, changeStart + 2);
        char chars[] = new char[3];
        editable.getChars(changeStart, changeStart + 2, chars, 0);
        char temp = chars[0];
        chars[0] = chars[1];
        chars[1] = temp;
        editable.replace(changeStart, changeStart + 2, String.copyValueOf(chars, 0, 2));
    }
}
