/*
 * Wide face regions a third of the overlay's width and half its height, starting at half its
 * height; the preview box starts at the horizontal middle and the decode box at one third.
 */
package com.obnefen.scanandpay.scan.face.configuration;

import android.graphics.Rect;

public class WideFaceConfiguration extends ErrorLimitedFaceConfiguration {

    @Override
    public Rect computePreviewRect(Rect overlay) {
        Rect preview = new Rect();
        int portraitWidth = overlay.width() / 3;
        int portraitHeight = overlay.height() / 2;
        preview.left = overlay.left + overlay.width() / 2;
        preview.top = overlay.top + (int) ((float) overlay.height() * (4 / 8f));
        preview.right = preview.left + portraitWidth;
        preview.bottom = preview.top + portraitHeight;
        return padToEven(preview);
    }

    @Override
    public Rect computeDecodeRect(Rect overlay) {
        Rect preview = new Rect();
        int portraitWidth = overlay.width() / 3;
        int portraitHeight = overlay.height() / 2;
        // portraitWidth*3/3 equals portraitWidth. For a 999x600 overlay at the origin that is 333,
        // and padToEven widens the odd width to give (333,300,667,600), while the preview becomes
        // (499,300,833,600).
        preview.left = overlay.left + portraitWidth * 3 / 3;
        preview.top = overlay.top + (int) ((float) overlay.height() * (4 / 8f));
        preview.right = preview.left + portraitWidth;
        preview.bottom = preview.top + portraitHeight;
        return padToEven(preview);
    }
}
