/*
 * Compact face regions near the overlay's left edge, each offset by 1% of its width and passed
 * through padToEven so width and height come out even.
 */
package com.obnefen.scanandpay.scan.face.configuration;

import android.graphics.Rect;

public class CompactFaceConfiguration extends ErrorLimitedFaceConfiguration {

    @Override
    public Rect computePreviewRect(Rect overlay) {
        Rect r = new Rect();
        // For a 1000x600 overlay at the origin the preview is (10,240,176,440); its height is
        // width/5, so it follows the overlay's width, not its height.
        r.left = (int) (overlay.left + overlay.width() * 0.01f);
        r.top = overlay.top + (int) (overlay.height() / 2.5f);
        r.right = r.left + overlay.width() / 6;
        r.bottom = r.top + overlay.width() / 5;
        return padToEven(r);
    }

    @Override
    public Rect computeDecodeRect(Rect overlay) {
        // For the same overlay: left 10, right 210, bottom 450 and top 150.
        Rect r = new Rect(overlay);
        r.left = (int) (r.left + overlay.width() * 0.01f);
        final int cropWidth = overlay.width() / 5;
        final int cropHeight = overlay.height() / 4;
        r.right = r.left + cropWidth;

        r.bottom = r.bottom - cropHeight;
        r.top = r.bottom - cropHeight * 2;
        return padToEven(r);
    }
}
