/*
 * One fixed rectangle in the right part of the overlay serves both preview and decoding, with a
 * constant score of 0.67 and zero confidence; parsing comes from the parent.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Rect;

import java.util.Arrays;
import java.util.List;

public class PhotoConfiguration extends SocialSecurityNumberConfiguration {


    public PhotoConfiguration() {
        setMargin(0.05f);
        setConfidence(0);
    }

    @Override
    public float scoreFor(String value) {
        return 0.67f;
    }

    @Override
    public Rect computePreviewRect(Rect overlay) {
        return computeDecodeRect(overlay);
    }

    @Override
    public Rect computeDecodeRect(Rect overlay) {
        final float WIDTH = 0.23f;
        final float LEFT = 0.722f;
        final float TOP = 0.46875f;

        int l, t, w, h;

        // For a 1000x720 overlay at the origin: w = 253, l = 722, h = 60 and t = 337, giving
        // (722,337,975,397), so the box ends at 97.5% of the width.
        w = (int) (overlay.width() * WIDTH * 1.1f);
        l = (int) (overlay.left + (overlay.width() * LEFT));
        h = (int) (overlay.height() * 3f / 36f);
        t = (int) (overlay.top + (overlay.height() * TOP));

        return new Rect(l, t, l + w, t + h);
    }

    @Override
    public List<FontBundle> getFonts() {
        return Arrays.asList(FontBundle.FUTURA_CONDENSED_MEDIUM, FontBundle.FUTURA_MEDIUM, FontBundle.FUTURA_CONDENSED_MEDIUM_ADHOC);
    }


}
