/*
 * Reads a six-digit date from a narrow band near the bottom of the reference rectangle, using one
 * ad hoc font. parse rejects any field other than ALL and hands the text to extractDate.
 * extractDate returns the date without passing it to validate, so these reads cast no vote in the
 * inherited tracker.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import com.obnefen.scanandpay.scan.ocr.OcrSettings;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DriversLicenseDateConfiguration extends DriversLicenseConfiguration {
	
	/**
	 * The pattern is three two-digit groups, and only the first two are range-checked in
	 * extractDate.
	 */
	private static final Pattern datePattern = Pattern.compile("(\\d{2})(\\d{2})(\\d{2})", Pattern.CASE_INSENSITIVE);

	public DriversLicenseDateConfiguration() {
		setMargin(0.05f);
		setConfidence(0.0f);
	}

	@Override
	public Rect computePreviewRect(Rect reference) {
		return computeDecodeRect(reference);
	}

	@Override
	public Rect computeDecodeRect(Rect reference) {
		
		final float date_start_proc = 0.84f;
		final float width_proc = 0.16844054f;
		
		// For a 1400x720 reference at 0,0: height is 720 * 3 / 36 * 1.1 = 66, width is 235, top is
		// 604 and left is 100, giving 100,604,335,670.
		int new_top_top = (int) (reference.height() * 3.0f / 36.0f * 1.1f);
		int new_top_left = (int) (reference.width() * width_proc);
		int new_top = (int) (reference.top + reference.height() * date_start_proc);
		int new_left = (int) (reference.left + reference.width() * 1.0f / 14.0f);
		
		return new Rect(new_left, new_top, new_left + new_top_left, new_top + new_top_top);
	}

	@Override
	public float scoreFor(String text) {
		return OcrSettings.threshold;
	}

	@Override
	public List<FontBundle> getFonts() {
		FontBundle[] bundles = new FontBundle[] {
			FontBundle.DKDRIVERLICENSEPRE1997_ADHOC,
		};
		return Arrays.asList(bundles);
	}

	@Override
	public String parse(String candidate, OcrField field) {
		
		if (candidate == null) {
			return null;
		}
		
		if (field != OcrField.ALL) {
			throw new RuntimeException("Expiration dates are scanned as a whole:" + candidate + ", " + field);
		}
		
		return extractDate(candidate);
	}

	@Override
	public boolean accepts(String candidate) {
		return (parse(candidate, OcrField.ALL) != null);
	}

	public String extractDate(String candidate) {
		
		if (candidate == null) {
			return null;
		}
		
		// Spaces are removed first, so "12 05 99" matches as 120599.
		candidate = candidate.replace(" ", "");
		Matcher m = datePattern.matcher(candidate);
		String expiry = null;

		// Only the first six-digit run is tried. In "1234567" it takes 123456, month 34 fails, and
		// null is returned without looking any further.
		if (m.find()) {
			int day   = Integer.parseInt(m.group(1));
			int month = Integer.parseInt(m.group(2));
			Integer.parseInt(m.group(3));

			// The check is only day 1 to 31 and month 1 to 12, so day 31 passes in any month.
			if (month >= 1 && month <= 12 && day >= 1 && day <= 31) {
				expiry = m.group(1) + m.group(2) + m.group(3);
			}
		}
		
		return expiry;
	}

}
