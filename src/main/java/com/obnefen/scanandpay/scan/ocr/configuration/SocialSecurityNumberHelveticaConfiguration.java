/*
 * Places the social security number band right of centre, with the same top and height as
 * ExpirationDateConfiguration, and reads it with two Helvetica bold fonts. Parsing and voting come
 * from the parent class.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import com.obnefen.scanandpay.scan.ocr.OcrSettings;

import java.util.Arrays;
import java.util.List;

public class SocialSecurityNumberHelveticaConfiguration extends SocialSecurityNumberConfiguration {

	public SocialSecurityNumberHelveticaConfiguration() {
		setMargin(0.05f);
		setConfidence(0.0f);
	}

	@Override
	public Rect computePreviewRect(Rect reference) {
		return computeDecodeRect(reference);
	}

	@Override
	public Rect computeDecodeRect(Rect reference) {
		
		final float proc_height = 0.075f;
		final float proc_width = 0.23233359f;
		final float proc_left = 0.5789902f;
		
		// For a 1400x720 reference at 0,0: width is 357, left is 810, height is 59 and top is
		// 12240 / 34 = 360, giving 810,360,1167,419.
		int new_width = (int) (reference.width() * proc_width * 1.1f);
		int new_left = (int) (reference.left + reference.width() * proc_left);
		int new_height = (int) (reference.height() * proc_height * 1.1f);
		int new_top = reference.top + reference.height() * 15 / 34;
		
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

}
