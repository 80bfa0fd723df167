/*
 * Scan handler that returns the preview and decode rectangles unchanged and passes false to the
 * ScanHandler constructor.
 */
package scan;

import android.graphics.Rect;

public class PassthroughScanHandler extends ScanHandler {
    public PassthroughScanHandler() {
        super(false);
    }

    @Override
    public Rect adjustPreviewRect(Rect initialPreviewRect) {
        return initialPreviewRect;
    }

    @Override
    public Rect adjustDecodeRect(Rect initialDecodeRect) {
        return initialDecodeRect;
    }

}
