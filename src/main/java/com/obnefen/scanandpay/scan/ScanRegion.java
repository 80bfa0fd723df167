package com.obnefen.scanandpay.scan;

import android.graphics.Rect;

/** Handles preview regions and decode regions for camera images.
 *
 * Both methods in this class are lazy; they calculate the value when called the first time and save
 * value for future use.
 */

public abstract class ScanRegion {

    /**
     * Once a rect is cached, later arguments are ignored, so a changed frame needs a new ScanRegion.
     * If a compute method returns null, it is called again next time.
     */
    private Rect cachedPreviewRect;
    private Rect cachedDecodeRect;

    /** Calculates location of a region on the screen (in pixels).
     *
     * @param screenFrame The location of the camera on the screen.
     */
    public Rect getPreviewRect(Rect screenFrame) {
        if (cachedPreviewRect == null) {
            cachedPreviewRect = computePreviewRect(screenFrame);
        }
        return cachedPreviewRect;
    }

    /** Calculates the region in the camera image that should be used for reading.
     *
     * @param cameraFrame The location of the camera (with configured resolution).
     */
    public Rect getDecodeRect(Rect cameraFrame) {
        if (cachedDecodeRect == null) {
            cachedDecodeRect = computeDecodeRect(cameraFrame);
        }
        return cachedDecodeRect;
    }

    protected abstract Rect computePreviewRect(Rect screenFrame);
    protected abstract Rect computeDecodeRect(Rect cameraFrame);

}
