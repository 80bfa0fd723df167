/*
 * Callback that paints onto a canvas relative to the overlay rectangle.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface OverlayDrawer {

    public void draw(Canvas canvas, Rect overlay);
}
