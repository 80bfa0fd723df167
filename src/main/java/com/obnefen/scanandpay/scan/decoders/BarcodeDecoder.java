/*
 * Decodes Code 128 barcodes from a cropped region of each camera frame. Each factory adds
 * try-harder and Code 128 hints to the caller's map and pairs a scan region with a reader; decode
 * crops the frame through the host's camera manager, binarizes it, asks the reader for a raw
 * result and raises confidence as identical reads repeat.
 */
package com.obnefen.scanandpay.scan.decoders;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.obnefen.scanandpay.scan.CroppedLuminanceSource;
import com.obnefen.scanandpay.scan.ScanRegion;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ScanHost;
import com.obnefen.scanandpay.scan.barcode.BarcodeReaderBase;
import com.obnefen.scanandpay.scan.barcode.DefaultBarcodeReader;
import com.obnefen.scanandpay.scan.barcode.SequentialBarcodeReader;
import com.obnefen.scanandpay.ui.ScanAndPaySettings;

import app.scan.config.BottomScanFrame;
import app.scan.config.FullScanFrame;

import java.util.Arrays;
import java.util.Map;

public class BarcodeDecoder extends DecoderHandler {

    /**
     * Divisor for the repeat count; integer division keeps confidence at 0 until the third
     * identical read in a row.
     */
    private final int tryHarder = 3;
    private final BarcodeReaderBase barcodeReader;
    private final ScanHost callback;

    /**
     * Previous decoded text and its run of consecutive successes; failed frames leave both
     * untouched.
     */
    private String lastText = null;
    private int repeatCount = 0;

    private BarcodeDecoder(ScanHost scanCallbacks, ScanRegion config, Map<DecodeHintType, Object> hints, BarcodeReaderBase barcodeReader) {
        super(scanCallbacks, config, hints);
        this.callback = scanCallbacks;
        this.barcodeReader = barcodeReader;
        this.barcodeReader.setHints(hints);
    }

    /**
     * Writes into the given map, so every holder of that map sees these hints.
     */
    public static BarcodeDecoder createCode128Decoder(ScanHost scanCallbacks, Map<DecodeHintType, Object> hints) {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.CODE_128));
        return new BarcodeDecoder(scanCallbacks, new BottomScanFrame(), hints, new SequentialBarcodeReader());
    }

    public static BarcodeDecoder createCode128DecoderAlt(ScanHost scanCallbacks, Map<DecodeHintType, Object> hints) {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.CODE_128));
        return new BarcodeDecoder(scanCallbacks, new FullScanFrame(), hints, new DefaultBarcodeReader());
    }

    @Override
    public Result decode(ScanRegion config, byte[] data, int width, int height, boolean resultPending) {
        Result result = Result.createBarcodeResult(config);
        CroppedLuminanceSource source = callback.getCameraManager().buildCroppedSource(config, data, width, height);
        // Without a source the result is returned invalid.
        if (source != null) {
            if (ScanAndPaySettings.isShowDecodedImage()) {
                result.setPixels(source.fillPixels(new int[source.getWidth() * source.getHeight()]));
            }

            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                long time = System.currentTimeMillis();
                // A NotFoundException is a ReaderException, so a frame with no barcode lands in
                // the catch and the result stays invalid.
                com.google.zxing.Result res = barcodeReader.decodeRaw(bitmap);
                time = System.currentTimeMillis() - time;
                result.setText(res.toString());
                result.setTimestamp(time);
                if (result.getText() != null && result.getText().equals(lastText)) {
                    repeatCount++;
                    // Reads of A, A, A give counts 1, 2, 3: confidence 2/3 = 0, then 3/3 = 1; a
                    // sixth identical read gives 2.
                    result.setConfidence(repeatCount / tryHarder);
                } else {
                    repeatCount = 1;
                }
                lastText = result.getText();
                result.setValid(true);
            } catch (ReaderException e) {
                // continue scanning
            } finally {
                // Runs after every attempt so reader state never carries into the next frame.
                barcodeReader.reset();
            }
        }
        return result;
    }

}
