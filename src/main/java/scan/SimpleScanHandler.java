/*
 * Leaves both the preview and decode rectangles as given; its constructor passes false to
 * ScanHandler, as the pass-through handler does.
 */
package scan;

import android.graphics.Rect;

public class SimpleScanHandler extends ScanHandler {

    @Override
    public Rect adjustPreviewRect(Rect initialPreviewRect) {
        return initialPreviewRect;
    }

    @Override
    public Rect adjustDecodeRect(Rect initialDecodeRect) {
        return initialDecodeRect;
    }

    public SimpleScanHandler() {
        super(false);
    }

}
