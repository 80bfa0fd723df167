/*
 * Ignores the frame and returns, on every call, a valid OCR result with text "1" and timestamp 0.
 */
package com.obnefen.scanandpay.scan.decoders;

import com.google.zxing.DecodeHintType;
import com.obnefen.scanandpay.scan.FullFrameRegion;
import com.obnefen.scanandpay.scan.ScanRegion;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ScanHost;

import java.util.Map;

/**
 * This is a dummy decoder that simply returns 1 when it is invoked
 *
 */
public class FixedResultDecoder extends DecoderHandler<ScanRegion> {

    public FixedResultDecoder(ScanHost scanCallbacks, ScanRegion config, Map<DecodeHintType, Object> hints) {
        super(scanCallbacks, config, hints);
    }

    /**
     * Covers the full frame region; the region never affects the result.
     */
    public static DecoderHandler create(ScanHost scanCallbacks, Map<DecodeHintType, Object> hints) {
        return new FixedResultDecoder(scanCallbacks, new FullFrameRegion(), hints);
    }

    @Override
    public Result decode(ScanRegion config, byte[] data, int width, int height, boolean resultPending) {
        // Built from the config, then marked valid regardless of the frame, so every frame posts
        // as a success through the base handler.
        Result result = Result.createOcrResult(config);

        //----------------------------------
        // Set the result to 1
        //----------------------------------
        result.setValid(true);
        result.setText("1");
        result.setTimestamp(0);
        return result;
    }

}
