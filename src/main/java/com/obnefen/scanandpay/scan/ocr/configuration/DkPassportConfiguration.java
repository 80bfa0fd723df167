/*
 * Recognises passport text in the bottom eighth of the image, using one OCR-B font. parse accepts
 * only whole-code scans and returns the full candidate when the passport pattern occurs anywhere
 * in it. accepts turns that into a yes or no, and scoreFor always gives the shared OcrSettings
 * threshold.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import com.obnefen.scanandpay.scan.ocr.OcrSettings;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DkPassportConfiguration extends OcrConfiguration {
	
	/**
	 * The pattern is ten digits, then DNK, then digit groups limited to months 01 to 12 and days
	 * 01 to 31, then an F or M, then more digit runs. CASE_INSENSITIVE lets dnk, f and m match as
	 * well.
	 */
	private static final Pattern passportPattern =
			Pattern.compile("(\\d{10})(DNK)(\\d\\d)(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])(\\d{1})[FM]{1}(\\d\\d)(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])(\\d{1})(0[1-9]|[12][0-9]|3[01])(0[1-9]|1[012])(\\d\\d).{1}(\\d{4}).{3}(\\d{2})", Pattern.CASE_INSENSITIVE);

	public DkPassportConfiguration() {
		setMargin(0.05f);
	}
	
	private Rect cropBottomStrip(Rect reference) {
		// This is integer division: a 600-pixel-high reference gives a 75-pixel strip, so
		// 0,0,800,600 becomes 0,525,800,600.
		int stripHeight = reference.height() / 8;
		return new Rect(reference.left,
						reference.bottom - stripHeight,
						reference.left   + reference.width(),
						reference.bottom);
	}
	
	@Override
	public Rect computePreviewRect(Rect reference) {
		return cropBottomStrip(reference);
	}

	@Override
	public Rect computeDecodeRect(Rect reference) {
		return cropBottomStrip(reference);
	}

	@Override
	public float scoreFor(String text) {
		return OcrSettings.threshold;
	}

	@Override
	public List<FontBundle> getFonts() {
		return Arrays.asList(new FontBundle[] {FontBundle.OCRB_DK_PASSPORT});
	}

	@Override
	public String parse(String candidate, OcrField field) {
		if (candidate == null || candidate.isEmpty()) {
			return null;
		}

		if (field != OcrField.ALL) {
			throw new RuntimeException("DK codes are scanned as a whole:" + candidate + ", " + field);
		}

		Pattern p = passportPattern;
		Matcher m = p.matcher(candidate);

		// find is not anchored, so OCR noise before or after the code is allowed and is kept in
		// the returned string.
		if (m.find()) {
			return candidate;
		}

		return null;
	}

	@Override
	public boolean accepts(String candidate) {
		return parse(candidate, OcrField.ALL) != null;
	}

	
}
