/*
 * Portrait face regions: a preview box from the overlay's vertical middle and a decode box in the
 * lower left, both padded to even sizes by padToEven.
 */
package com.obnefen.scanandpay.scan.face.configuration;

import android.graphics.Rect;

public class PortraitFaceConfiguration extends ErrorLimitedFaceConfiguration {

    @Override
    public Rect computePreviewRect(Rect overlay) {
        Rect r = new Rect();
        // For a 1000x600 overlay at the origin this gives (50,300,216,500).
        r.left = overlay.left + overlay.width() / 20;
        r.top = overlay.top + overlay.height() / 2;
        r.right = r.left + overlay.width() / 6;
        r.bottom = r.top + overlay.width() / 5;
        return padToEven(r);
    }

    @Override
    public Rect computeDecodeRect(Rect overlay) {
        Rect r = new Rect(overlay);
        // For the same overlay, 1000/14 = 71 and cropHeight 100 give (71,200,271,500).
        r.left = r.left + overlay.width() / 14;
        final int cropHeight = overlay.height() / 6;
        final int cropWidth = overlay.width() / 5;
        r.right = r.left + cropWidth;

        r.bottom = r.bottom - cropHeight;
        r.top = r.bottom - cropHeight * 3;
        return padToEven(r);
    }
}
