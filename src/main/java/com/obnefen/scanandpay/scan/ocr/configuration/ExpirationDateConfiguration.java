/*
 * Reads a day, a month and a four-digit year from a band in the middle of the reference rectangle,
 * using two Helvetica bold fonts, and votes each read in the inherited tracker. parse rejects any
 * field other than ALL, turns null into an empty string and calls extractDate. extractDate
 * range-checks the match and passes the date, or null, to validate.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import com.obnefen.scanandpay.scan.ocr.OcrSettings;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpirationDateConfiguration extends DriversLicenseConfiguration {
	
	/**
	 * Up to two non-digits may separate the parts, so "31.12.2025" and "31122025" both match.
	 */
	private static final Pattern expiryPattern = Pattern.compile("(\\d{2})[\\D]{0,2}(\\d{2})[\\D]{0,2}(\\d{4})", Pattern.CASE_INSENSITIVE);

	public ExpirationDateConfiguration() {
		setMargin(0.05f);
		setConfidence(0.0f);
	}

	@Override
	public Rect computePreviewRect(Rect reference) {
		return computeDecodeRect(reference);
	}

	@Override
	public Rect computeDecodeRect(Rect reference) {
		
		final float top_proc = 0.075f;
		final float left_proc = 0.18997756f;
		
		// For a 1400x720 reference at 0,0: height is 59, width is 292, top is 10800 / 34 = 317 and
		// left is 12600 / 29 = 434, giving 434,317,726,376.
		int new_top_top = (int) (reference.height() * top_proc * 1.1f);
		int new_top_left = (int) (reference.width() * left_proc * 1.1f);
		int new_top = reference.top + reference.height() * 15 / 34;
		int new_left = reference.left + reference.width() * 9 / 29;
		
		return new Rect(new_left, new_top, new_left + new_top_left, new_top + new_top_top);
	}

	@Override
	public float scoreFor(String text) {
		return OcrSettings.threshold;
	}

	@Override
	public List<FontBundle> getFonts() {
		FontBundle[] bundles = new FontBundle[] {
			FontBundle.HELVETICA_BOLD,
			FontBundle.HELVETICA_BOLD_ADHOC
		};
		return Arrays.asList(bundles);
	}

	@Override
	public String parse(String candidate, OcrField field) {
		
		// This check runs before the null check, so a wrong field throws even when the input is
		// null.
		if (field != OcrField.ALL) {
			throw new RuntimeException("Expiration dates are scanned as a whole:" + candidate + ", " + field);
		}
		
		if (candidate == null) {
			candidate = "";
		}

		// extractDate already runs its result through validate, so validate runs once on every
		// parse.
		return extractDate(candidate);
	}

	public String extractDate(String candidate) {
		
		if (candidate == null) {
			return null;
		}
		
		candidate = candidate.replace(" ", "");
		Matcher m = expiryPattern.matcher(candidate);
		String expiry = null;

		if (m.find()) {
			int day   = Integer.parseInt(m.group(1));
			int month = Integer.parseInt(m.group(2));
			int year  = Integer.parseInt(m.group(3));

			// Years 1901 to 2198 pass. "31.12.2025" gives "31122025", while "32.01.2020" gives
			// null, which still goes to validate.
			if (year > 1900 && year < 2199 && month >= 1 && month <= 12 && day >= 1 && day <= 31) {
				expiry = m.group(1) + m.group(2) + m.group(3);
			}
		}
		
		return validate(expiry);
	}

}
