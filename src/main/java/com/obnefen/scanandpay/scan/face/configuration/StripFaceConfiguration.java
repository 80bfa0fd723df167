package com.obnefen.scanandpay.scan.face.configuration;

import android.graphics.Rect;

/**
 * Uses the left third of the overlay, without its top and bottom quarters, for both preview and decoding.
 */
public class StripFaceConfiguration extends ErrorLimitedFaceConfiguration {

    /**
     * Works on a copy, so the caller's overlay is unchanged. E.g. 900x800 gives right at left+300
     * and 200 px trimmed top and bottom. Not padded to even.
     */
    private Rect cropStrip(final Rect rect) {
        Rect r = new Rect(rect);

        final int cropWidth = rect.width() / 3;
        final int cropHeight = rect.height() / 4;
        r.right = rect.left + cropWidth;
        r.top = r.top + cropHeight;
        r.bottom = r.bottom - cropHeight;

        return r;
    }

    @Override
    public Rect computePreviewRect(Rect overlay) {
        return cropStrip(overlay);
    }

    @Override
    public Rect computeDecodeRect(Rect overlay) {
        return cropStrip(overlay);
    }
}
