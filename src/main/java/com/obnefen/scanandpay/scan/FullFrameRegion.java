package com.obnefen.scanandpay.scan;

import android.graphics.Rect;

/** Region representing the full camera frame.
 *
 * Both rects are returned unchanged.
 */
public class FullFrameRegion extends ScanRegion {

    @Override
    public Rect computePreviewRect(Rect screenFrame) {
        // Returns the argument itself, so ScanRegion caches the caller's Rect instance.
        return screenFrame;
    }

    @Override
    public Rect computeDecodeRect(Rect cameraFrame) {
        return cameraFrame;
    }

}
