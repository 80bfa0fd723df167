/*
 * Crops a horizontal band out of a reference rectangle and uses that band as both the preview area
 * and the decode area.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import com.obnefen.scanandpay.scan.ScanRegion;

public class CroppedRegionConfiguration extends ScanRegion {

	@Override
	protected Rect computePreviewRect(Rect reference) {
		return computeDecodeRect(reference);
	}

	@Override
	protected Rect computeDecodeRect(Rect reference) {
		Rect result = new Rect();
		// For a reference of 0,0,1000,800: padding is 55, top is 320, right is 945, and bottom is
		// 320 + 1000 / 3.8 = 583, so the band's height follows the reference width, not its
		// height.
		int padding = (int) ((float) reference.width() * 0.055f);
		result.left = reference.left + padding;
		result.top = reference.top + (int) ((float) reference.height() / 2.5f);
		result.right = reference.right - padding;
		result.bottom = (int) ((float) result.top + (float) reference.width() / 3.8f); 
		return result;
	}

}
