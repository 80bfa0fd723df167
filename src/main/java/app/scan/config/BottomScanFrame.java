/*
 * Confines the camera preview and the decode area to the same bottom strip of whatever rectangle
 * is passed in, so both stay aligned.
 */
package app.scan.config;

import android.graphics.Rect;

import com.obnefen.scanandpay.helper.LayoutUtils;
import com.obnefen.scanandpay.scan.ScanRegion;

public class BottomScanFrame extends ScanRegion {

    // Horizontally centered strip, two fifths of the width, along the bottom edge.
    private Rect bottomRect(Rect input) {
        // Example: width 1000 gives a frame 400 wide with 300 on each side.
        int frameWidth = input.width() * 2 / 5;
        int margin = (input.width() - frameWidth) / 2;
        int frameLeft = input.left + margin;
        // Strip height is the input height divided by 5.5, truncated; height 1100 gives 200, less
        // the 4 dp top inset.
        int offset = (int) (input.height() / 5.5f);
        // The dp insets move the left edge 5 dp right and the top 4 dp down, and widen the right
        // edge by 3 dp.
        return new Rect(LayoutUtils.dpToPxInt(5.0f) + frameLeft, input.bottom - offset + LayoutUtils.dpToPxInt(4.0f), frameLeft + frameWidth + LayoutUtils.dpToPxInt(3.0f), input.bottom);
    }

    @Override
    public Rect computePreviewRect(Rect decoderRect) {
        return bottomRect(decoderRect);
    }

    @Override
    public Rect computeDecodeRect(Rect surfaceRect) {
        return bottomRect(surfaceRect);
    }
}
