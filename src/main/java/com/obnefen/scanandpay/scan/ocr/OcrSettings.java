/*
 * Process-wide OCR tuning held in mutable static fields: fixed thresholds set once in the static
 * block, plus scan step sizes and a window size that updateScale derives from a preview
 * resolution.
 */
package com.obnefen.scanandpay.scan.ocr;

import android.graphics.Point;

public class OcrSettings {
    public static boolean enabled = true;
    public static boolean debug = false;

    public static float minScale;
    public static float threshold;
    public static float margin;

    public static int baseWidth = 400;
    public static int referenceWidth = 150;

    private static int baseStepX = 2;
    private static int baseStepY = 2;
    private static int baseSize = 16;

    public static int stepX = baseStepX;
    public static int stepY = baseStepY;
    public static int size = baseSize;


    static {
        minScale = 0.75f;
        threshold = 0.6f;
        margin = 0.05f;
    }

    public static void updateScale(Point resolution) {
        // Integer division: the scale only changes in whole multiples of the base width
        float scale = resolution.x / baseWidth;
        // With baseWidth 400, a resolution 1280 wide gives scale 3, so stepX and stepY become 6
        // and size becomes 48. Anything narrower than 400 gives 0 for all three.
        stepX = (int) ((float) baseStepX * scale);
        stepY = (int) ((float) baseStepY * scale);
        size = (int) ((float) baseSize * scale);
    }

}
