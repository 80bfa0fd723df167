/*
 * Parses giro fields from OCR text, with the caller choosing the field: a reference number, an
 * amount, or an eleven-digit recipient number. accepts lets all text through, and parse does the
 * checking, using CheckDigitValidator for references and amounts. Preview and decode both use the
 * reference rectangle unchanged.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import com.obnefen.scanandpay.scan.ocr.OcrSettings;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NorwegianGiroConfiguration extends OcrConfiguration {

	public NorwegianGiroConfiguration() {
		setMargin(0.01f);
	}

	private boolean hasValidChecksum(String reference) {
		// A reference passes when either the mod 10 check or the mod 11 check in
		// CheckDigitValidator returns true.
		return CheckDigitValidator.isValidMod10(reference) || CheckDigitValidator.isValidMod11(reference);
	}

	@Override
	public float scoreFor(String text) {
		return OcrSettings.threshold;
	}

	@Override
	public boolean accepts(String candidate) {
		return true; // We will validate in a parse method.
	}

	@Override
	public List<FontBundle> getFonts() {
		FontBundle[] bundles = new FontBundle[] {
            FontBundle.OCRB,
            FontBundle.NO_FONT
		};
		return Arrays.asList(bundles);
	}

	@Override
	public String parse(String candidate, OcrField field) {

		if (candidate == null) {
			return null;
		}
		
		// A null field makes this switch throw NullPointerException. Any field without a case
		// falls out of the switch and reaches the exception at the end.
		switch (field) {
		case REFERENCE: {
			
			// Text containing a < is refused, since < is the marker the AMOUNT pattern looks for.
			if (candidate.contains("<")) {
				return null;
			}

			// The pattern is anchored only at the start, so a 26-digit run matches its first 25
			// digits, which are then checked.
			Pattern p = Pattern.compile("^\\s*(\\d{2,25})\\s*", Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(candidate);

			if (m.find()) {

				String reference = m.group(1);

				if (hasValidChecksum(reference)) {
					return reference;
				}
			}
			return null;
		}

		case AMOUNT: {
			
			// The pattern takes whole digits lazily, then two decimal digits, then < check digits
			// >. For example, "  1234 50 < 7 >" gives 1234, 50 and 7.
			Pattern amount = Pattern.compile("\\s*(\\d*?)\\s*(\\d{2})\\s*<\\s*(\\d*)\\s*>", Pattern.CASE_INSENSITIVE);
			Matcher m = amount.matcher(candidate);

			if (m.find()) {
				String number = m.group(1);
				String dec = m.group(2);
				String checksum = m.group(3);
				String full_number = number + dec; 
				
				// dec always holds two digits, and group 3 yields an empty string rather than
				// null. So this branch runs whenever no check digits are given: "150<>" returns
				// 1.5 without any check.
				if (full_number.length() > 0 && (checksum == null || checksum.length() == 0)) {
					try {
						// A full_number above 2147483647 makes parseInt throw
						// NumberFormatException, and the catch returns null.
						int amount_value = Integer.parseInt(full_number);
						double amount_value_f = (double) amount_value / 100.0;
						return Double.toString(amount_value_f);
					}
					catch (NumberFormatException e) {
						return null;
					}
				}
				
				String fullNumber = number + dec + checksum;
				boolean valid_length = fullNumber.length() >= 3;
				// The check digits are tested together with the amount digits. For 1234 50 < 7,
				// the string 1234507 must pass mod 10, and then 123450 / 100 gives 1234.5.
				boolean valid_check_digit = CheckDigitValidator.isValidMod10(fullNumber);

				if (valid_length && valid_check_digit) {

					try {
						int amount_value = Integer.parseInt(full_number);
						double amount_value_f = (double) amount_value / 100.0;
						return Double.toString(amount_value_f);
					}
					catch (NumberFormatException e) {
						return null;
					}
				}
			}

			// Otherwise, try this option.
			Pattern otherOption = Pattern.compile("\\s*(\\d*)\\s+(\\d{2})\\s+(\\d)\\s+", Pattern.CASE_INSENSITIVE);
			// This pattern is reached when the first one does not match or fails its checks. It
			// needs whitespace between the parts and after the check digit, as in "1234 50 7 ".
			m = otherOption.matcher(candidate);
			
			if (m.find()) {
				String number = m.group(1);
				String dec = m.group(2);
				String checksum = m.group(3);
				String full_number = number + dec; 
				
				String fullNumber = number + dec + checksum;
				boolean valid_length = fullNumber.length() >= 3;
				boolean valid_check_digit = CheckDigitValidator.isValidMod10(fullNumber);
				
				if (valid_length && valid_check_digit) {

					try {
						int amount_value = Integer.parseInt(full_number);
						double amount_value_f = (double) amount_value / 100.0;
						return Double.toString(amount_value_f);
					}
					catch (NumberFormatException e) {
						return null;
					}
				}
			}
		
			return null;
		}

		case RECIPIENT: {

			// The number must follow > or whitespace, so text that starts directly with digits
			// does not match at its start. "> 1234.56.78901<" gives 12345678901.
			Pattern recipientPattern = Pattern.compile("[>\\s]\\s*(\\d{4})[^\\d]?(\\d{2})[^\\d]?(\\d{5})\\s*<?", Pattern.CASE_INSENSITIVE);
			Matcher m = recipientPattern.matcher(candidate);
			
			if (m.find()) {
				String recipient = m.group(1);
				recipient += m.group(2);
				recipient += m.group(3);
				return recipient;
			}
			return null;
		}
		}

		throw new RuntimeException("Case: " + field + " not supported");
	}

	@Override
	public Rect computePreviewRect(Rect reference) {
		return reference;
	}

	@Override
	public Rect computeDecodeRect(Rect reference) {
		return reference;
	}

}
