/*
 * Recognises payment slip codes of format 4 or 5 and splits them into fields; OCR scoring and
 * fonts are unsupported and throw. parse picks the pattern from the first character and returns
 * the whole candidate on a match. accepts lets every candidate through, so all filtering happens
 * in parse. parseFields is static and needs no instance.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finnish payment slips are not scanned by OCR; the barcode is read with Zxing instead.
 */
public class FinnishPaymentSlipConfiguration extends OcrConfiguration {

	/**
	 * Both patterns cover 54 characters. Format 4 is a 4, 16 account digits, 6 plus 2 amount
	 * digits, 000, a 20-digit reference and 6 digits. Format 5 puts a 23-digit reference where
	 * format 4 has 000 and the 20 digits.
	 */
	private static final Pattern finnish4Pattern = Pattern.compile("4(\\d{16})(\\d{6})(\\d{2})000(\\d{20})(\\d{6})");
	private static final Pattern finnish5Pattern = Pattern.compile("5(\\d{16})(\\d{6})(\\d{2})(\\d{23})(\\d{6})");
	
	@Override
	public float scoreFor(String text) {
		throw new RuntimeException("Not supported, Scan using Zxing.");
	}

	@Override
	public List<FontBundle> getFonts() {
		throw new RuntimeException("Not supported, Scan using Zxing.");
	}

	@Override
	public String parse(String candidate, OcrField field) {

		if (candidate == null) {
			return null;			
		}
		
		if (field != OcrField.ALL) {
			throw new RuntimeException("DK codes are scanned as a whole:" + candidate + ", " + field);
		}

		Matcher m = null;
		
		// The leading digit selects the pattern, and any other first character returns null before
		// any matching.
		if (candidate.startsWith("4")) {
			m = finnish4Pattern.matcher(candidate);
		}
		
		else if (candidate.startsWith("5")) {
			m = finnish5Pattern.matcher(candidate);
		}
		
		else {
			return null;
		}

		// find is not anchored, so the match may begin at a later 4 or 5 inside the candidate
		// rather than at its first character.
		if (m.find()) {
			return candidate;
		}

		return null;
	}

	@Override
	public boolean accepts(String candidate) {
		return true;
	}
	
	/**
	 * Splits a code of format 4 or 5 into account, amount, reference and the trailing six digits.
	 * Unknown formats give an array of nulls.
	 */
	public static String[] parseFields(String code) {
		
		// A null code throws here, because startsWith is called on it.
		if (code.startsWith("4")) {
			return parseFields4(code);
		}
		
		else if (code.startsWith("5")) {
			return parseFields5(code);
		}
		
		else {
			return new String[4];
		}
	}
	
	private static String[] parseFields4(String code) {

		String[] fields = new String[4];

		Matcher matcher = finnish4Pattern.matcher(code);
		if (matcher.find()) {
			fields[0] = "FI"+matcher.group(1);
			// Amount is the 6 digits plus 2 decimals as a decimal string: "000123" and "45" give
			// "123.45", and "000100" and "00" give "100.0".
			fields[1] = Double.toString(Double.parseDouble(matcher.group(2)+"."+matcher.group(3)));
			// Leading zeros are stripped, so a reference of twenty zeros becomes an empty string.
			fields[2] = matcher.group(4).replaceFirst("^0+", "");
			fields[3] = matcher.group(5);
		}

		return fields;
	}
	
	private static String[] parseFields5(String code) {

		String[] fields = new String[4];

		Matcher matcher = finnish5Pattern.matcher(code);
		if (matcher.find()) {
			fields[0] = "FI"+matcher.group(1);
			fields[1] = Double.toString(Double.parseDouble(matcher.group(2)+"."+matcher.group(3)));
			String rf = matcher.group(4);
			// The first two digits are kept and the zeros after them are stripped: 12 followed by
			// 000...012345 gives RF1212345.
			fields[2] = "RF"+rf.substring(0,2)+rf.substring(2).replaceFirst("^0+", "");
			fields[3] = matcher.group(5);
		}

		return fields;
	}

	@Override
	public Rect computePreviewRect(Rect reference) {
		// The reference rectangle itself is returned, so preview and decode share the caller's
		// object.
		return reference;
	}

	@Override
	public Rect computeDecodeRect(Rect reference) {
		return reference;
	}

}
