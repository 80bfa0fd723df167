/*
 * Places the social security number band a quarter of the way down the reference rectangle and
 * reads it with one ad hoc font. Parsing and voting come from the parent class.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import com.obnefen.scanandpay.scan.ocr.OcrSettings;

import java.util.Arrays;
import java.util.List;

public class SocialSecurityNumberPre1997Configuration extends SocialSecurityNumberConfiguration {

	public SocialSecurityNumberPre1997Configuration() {
		setConfidence(0.0f);
		setMargin(0.05f);
	}

	@Override
	public Rect computePreviewRect(Rect reference) {
		return computeDecodeRect(reference);
	}

	@Override
	public Rect computeDecodeRect(Rect reference) {
		
		final float width_proc = 0.23f;
		
		// For a 1400x720 reference at 0,0: height is 60, width is 418, top is 180 and left is 100,
		// giving 100,180,518,240.
		int new_height = (int) (reference.height() * 3.0f / 36.0f);
		int new_width = (int) (reference.width() * width_proc * 1.3f);
		int new_start = (int) (reference.top + reference.height() * 2.0f / 8.0f);
		int new_left = (int) (reference.left + reference.width() * 1.0f / 14.0f);
		
		return new Rect(new_left, new_start, new_width + new_left, new_height + new_start);
	}

	@Override
	public float scoreFor(String text) {
		return OcrSettings.threshold;
	}

	@Override
	public List<FontBundle> getFonts() {
		return Arrays.asList(new FontBundle[] {FontBundle.DKDRIVERLICENSEPRE1997_ADHOC});
	}

	@Override
	public boolean accepts(String candidate) {
		// This works like the parent's accepts: each call runs parse and so casts a vote.
		return parse(candidate, OcrField.ALL) != null;
	}

}
