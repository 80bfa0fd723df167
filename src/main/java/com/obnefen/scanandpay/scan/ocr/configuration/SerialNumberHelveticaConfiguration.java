/*
 * Reads an eight-digit serial number from a band just below the middle of the reference rectangle,
 * using two Helvetica bold fonts, and votes each read in the inherited tracker. parse rejects any
 * field other than ALL, turns null into an empty string and sends the first eight-digit run to
 * validate, or null when there is none. The inherited accepts calls parse, so it votes as well.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import com.obnefen.scanandpay.scan.ocr.OcrSettings;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SerialNumberHelveticaConfiguration extends CountedScanConfiguration {
	
	/**
	 * A leading and a trailing non-digit are consumed but dropped:
	 * "A12345678B" gives "12345678". In a longer digit run, find takes the first eight digits.
	 */
	private static final Pattern serialPattern = Pattern.compile("\\D?(\\d{8})\\D?", Pattern.CASE_INSENSITIVE);

	public SerialNumberHelveticaConfiguration() {
		setMargin(0.05f);
		setConfidence(0.0f);
	}
	
	private String extractSerialNumber(String candidate) {
		if (candidate == null) {
			return null;
		}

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

		final float proc_top    = 0.5251515f;
		final float proc_height = 0.075f;
		final float proc_width  = 0.16666667f;

		// For a 1400x720 reference at 0,0: width is 256, left is 12600 / 29 = 434, height is 59
		// and top is 378, giving 434,378,690,437. The left edge is the same as in
		// ExpirationDateConfiguration.
		int new_width = (int) (reference.width() * proc_width * 1.1f);
		int new_left = reference.left + reference.width() * 9 / 29;
		int new_height = (int) (reference.height() * proc_height * 1.1f);
		int new_top = (int) (reference.top + reference.height() * proc_top);

		return new Rect(new_left, new_top, new_left + new_width, new_top + new_height);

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
		
		if (field != OcrField.ALL) {
			throw new RuntimeException("SerialNumber codes are scanned as a whole:" + candidate + ", " + field);
		}
		
		// Because null becomes an empty string, a missing read still reaches validate, as null.
		if (candidate == null) {
			candidate = "";
		}

		candidate = candidate.replace(" ", "");
		return validate(extractSerialNumber(candidate));
	}

}
