/*
 * Reads an eight-digit serial number from a thin band at the bottom of the reference rectangle,
 * and counts each read as a vote in the inherited tracker. parse strips spaces, takes the first
 * eight-digit run and sends it to validate, or sends null when there is none. Because accepts
 * calls parse, every accepts call votes too.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import com.obnefen.scanandpay.scan.ocr.OcrSettings;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DriversLicenseSerialNumberConfiguration extends CountedScanConfiguration {
	
	/**
	 * Same pattern as SerialNumberHelveticaConfiguration: a leading and a trailing non-digit are
	 * consumed but dropped.
	 */
	private static final Pattern serialPattern = Pattern.compile("\\D?(\\d{8})\\D?", Pattern.CASE_INSENSITIVE);

	public DriversLicenseSerialNumberConfiguration() {
		setMargin(0.05f);
		setConfidence(0.0f);
	}
	
	private String extractSerialNumber(String candidate) {
		
		if (candidate == null) {
			return null;
		}

		// Spaces are removed first, so "AB 1234 5678" becomes "AB12345678" and yields 12345678.
		candidate = candidate.replace(" ", "");
		Matcher m = serialPattern.matcher(candidate);
		String serial = null;

		if (m.find()) {
			serial = m.group(1);
		}
		
		return serial;
	}

	@Override
	public Rect computePreviewRect(Rect reference) {
		return computeDecodeRect(reference);
	}

	@Override
	public Rect computeDecodeRect(Rect reference) {
		final float left_proc = 0.20352282f;
		
		// With integer math, a 1400x720 reference at 0,0 gives height 60, width 284, top 691 and
		// left 100. The band therefore runs down to 751, past the reference's bottom at 720.
		int new_height = reference.height() * 3 / 36;
		int new_width = (int) (reference.width() * left_proc);
		int new_start = (int) (reference.top + reference.height() * 0.96f);
		int new_left = (int) (reference.left + reference.width() * 1.0f / 14.0f);
		
		return new Rect(new_left, new_start, new_width + new_left, new_height + new_start);
	}

	@Override
	public float scoreFor(String text) {
		return OcrSettings.threshold;
	}

	@Override
	public List<FontBundle> getFonts() {
		return Arrays.asList(new FontBundle[] {
			FontBundle.DKDRIVERLICENSEPRE1997_ADHOC,
		});
	}

	@Override
	public String parse(String candidate, OcrField field) {
		
		// A null candidate returns null without calling validate, whereas
		// SerialNumberHelveticaConfiguration still passes null to validate.
		if (candidate == null) {
			return null;
		}
		
		if (field != OcrField.ALL) {
			throw new RuntimeException("SerialNumber codes are scanned as a whole:" + candidate + ", " + field);
		}
		
		// Text that has no eight digits in a row still calls validate, with null.
		return validate(extractSerialNumber(candidate));
	}

	@Override
	public boolean accepts(String candidate) {
		return parse(candidate, OcrField.ALL) != null;
	}

}
