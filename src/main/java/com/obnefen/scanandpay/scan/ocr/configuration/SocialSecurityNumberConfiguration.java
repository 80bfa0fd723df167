/*
 * Checks social security number reads against a reference number from the shared bundle, using a
 * one-vote tracker. parse looks for six digits and then four digits, and rejects a first part
 * whose opening digits are not a plausible day and month. It votes the joined ten digits through
 * validate, or null when nothing matched, and accepts calls parse, so it votes too.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.os.Bundle;
import android.text.TextUtils;

import com.obnefen.scanandpay.ui.ScanAndPaySettings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import throttle.VoteTracker;

/**
 * Scan configuration for static text social security number scanning.
 */
public abstract class SocialSecurityNumberConfiguration extends MultiScanConfiguration {
	
	/**
	 * Up to two non-digits may sit between the parts, so "010190-1234" and "0101901234" both
	 * match.
	 */
	private static final Pattern ssnPattern = Pattern.compile("(\\d{6})[\\D]{0,2}(\\d{4})", Pattern.CASE_INSENSITIVE);

	protected VoteTracker validator;
	protected int scanThreshold = 3;

	public SocialSecurityNumberConfiguration() {

        Bundle shared = ScanAndPaySettings.getSharedBundle();

        String reference = shared.getString("extra.drivers_license_reference_ssn", null);

        TextUtils.isEmpty(reference);

        // scanThreshold is already 3 here, because field initializers run before this constructor
        // body. The required value may be null when the shared bundle has no reference.
        validator = new VoteTracker(1, scanThreshold);
        validator.setRequiredValue(reference);
		validator.setAllowReplacement(false);
	}

	@Override
	public String parse(String candidate, OcrField field) {
		
		if (field != OcrField.ALL) {
			throw new RuntimeException("SocialSecurityNumbers are scanned as a whole:" + candidate + ", " + field);
		}
		
		if (candidate == null) {
			candidate = "";
		}

		candidate = candidate.replace(" ", "");
		Matcher m = ssnPattern.matcher(candidate);
		String ssnOutput = null;

		if (m.find()) {
			String ssn = m.group(1);

			// Simple check that it looks like a date.
			int day   = Integer.parseInt(ssn.substring(0, 2));
			int month = Integer.parseInt(ssn.substring(2, 4));

			// A failed day or month check returns null before validate, so it casts no vote.
			// "320190-1234" is refused this way.
			if (day < 1 || day > 31 || month < 1 || month > 12)
				return null;

			ssnOutput = ssn + m.group(2);
		}

		// Validate even when nothing matched.
		return validate(ssnOutput);
	}

	@Override
	public boolean accepts(String candidate) {
		return parse(candidate, OcrField.ALL) != null;
	}

	@Override
	public boolean isScanComplete() {
		return validator.hasMajority();
	}

	protected String validate(String candidate) {

		if (!validator.addVote(candidate)) {
			return null;
		}
		
		else {
			return candidate;
		}
	}

	public String getLastValue() {
		return validator.getResult();
	}

}
