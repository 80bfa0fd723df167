/*
 * Uses the given rectangle as-is for both preview and decoding, returning the same Rect instance
 * it receives.
 */
package app.scan.config;

import android.graphics.Rect;

import com.obnefen.scanandpay.scan.ScanRegion;

public class FullScanFrame extends ScanRegion {
    @Override
    public Rect computePreviewRect(Rect decoderRect) {
        return decoderRect;
    }

    @Override
    public Rect computeDecodeRect(Rect surfaceRect) {
        return surfaceRect;
    }
}
