/*
 * Checks each frame for a face inside a region derived from the camera's framing rectangle, using
 * Android's FaceDetector. The constructor sizes a reusable pixel buffer, the detector and the face
 * array to that region once; decode fills the buffer from a cropped source, wraps it in an RGB_565
 * bitmap, runs detection and lets the configuration accept or reject the face count and first
 * face's confidence. If the camera was not ready at construction, every decode returns an invalid
 * result.
 */
package com.obnefen.scanandpay.scan.decoders;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.FaceDetector;

import com.google.zxing.DecodeHintType;
import com.obnefen.scanandpay.scan.CroppedLuminanceSource;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ScanHost;
import com.obnefen.scanandpay.scan.face.configuration.BaseFaceConfiguration;
import com.obnefen.scanandpay.scan.face.configuration.CompactFaceConfiguration;
import com.obnefen.scanandpay.scan.face.configuration.PortraitFaceConfiguration;
import com.obnefen.scanandpay.scan.face.configuration.StripFaceConfiguration;
import com.obnefen.scanandpay.ui.ScanAndPaySettings;

import java.util.Arrays;
import java.util.Map;

public class FaceDecoder extends DecoderHandler<BaseFaceConfiguration> {

    private FaceDetector faceDetector = null;
    private FaceDetector.Face[] faces = null;

    private int[] pixels = null;

    /**
     * The portrait and compact factories also set the base flag; all three allow one face.
     */
    public static DecoderHandler createFrontFaceDecoder(ScanHost scanCallbacks, Map<DecodeHintType, Object> hints) {
        DecoderHandler<BaseFaceConfiguration> decoderHandler = new FaceDecoder(scanCallbacks, new PortraitFaceConfiguration(), hints, 1);
        decoderHandler.setFlag(true);
        return decoderHandler;
    }

    public static DecoderHandler createFaceDecoder(ScanHost scanCallbacks, Map<DecodeHintType, Object> hints) {
        DecoderHandler<BaseFaceConfiguration> decoderHandler = new FaceDecoder(scanCallbacks, new CompactFaceConfiguration(), hints,1);
        decoderHandler.setFlag(true);
        return decoderHandler;
    }

    public static DecoderHandler createPassportFaceDecoder(ScanHost scanCallbacks, Map<DecodeHintType, Object> hints) {
        return new FaceDecoder(scanCallbacks, new StripFaceConfiguration(), hints, 1);
    }

    private FaceDecoder(ScanHost scanCallbacks, BaseFaceConfiguration config, Map<DecodeHintType, Object> hints, int maxFaces) {
        super(scanCallbacks, config, hints);
        if (scanCallbacks != null && scanCallbacks.getCameraManager() != null && scanCallbacks.getCameraManager().getConfigManager() != null) {
            Rect framingRect = scanCallbacks.getCameraManager().getFramingRect();
            Rect rect = config.getDecodeRect(framingRect);
            // One int per region pixel: a 400 by 300 region gives 120000 ints, reused every frame.
            pixels = new int[rect.width() * rect.height()];
            // FaceDetector only processes bitmaps of exactly this width and height.
            faceDetector = new FaceDetector(rect.width(), rect.height(), maxFaces);
            faces = new FaceDetector.Face[maxFaces];
        }
    }

    @Override
    public Result decode(BaseFaceConfiguration config, byte[] data, int width, int height, boolean resultPending) {
        Result result = Result.createFaceResult(config);
        if (faceDetector == null) {
            return result;
        }

        // This rect's size sets the bitmap dimensions, which must match the buffer and detector
        // from the constructor.
        Rect rect = config.getDecodeRect(getScanHost().getCameraManager().getFramingRect());

        long time = System.currentTimeMillis();

        CroppedLuminanceSource source = getScanHost().getCameraManager().buildCroppedSource(config, data, width, height);
        source.fillPixels(pixels);

        if (ScanAndPaySettings.isShowDecodedImage()) {
            // A copy, since the shared buffer is overwritten by the next frame.
            result.setPixels(Arrays.copyOf(pixels, pixels.length));
        }

        float confidence =  0f;
        int numFaces = 0;

        // RGB_565 is the format FaceDetector requires.
        Bitmap bmp = Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.RGB_565);

        if (bmp != null) {
            // Returns how many faces were found, at most the length of faces.
            numFaces = faceDetector.findFaces(bmp, faces);

            // Use the confidence of the first face found
            if (numFaces > 0) {
                confidence = faces[0].confidence();
            }
        }

        time = System.currentTimeMillis() - time;
        // Check if it is good enough for us
        if (config.accepts(numFaces, confidence)) {
            result.setValid(true);
            result.setText(config.getVersion());
            result.setConfidence(confidence);
            result.setTimestamp(time);
        }
        // Recycling frees the bitmap's pixel memory each frame instead of waiting for garbage
        // collection.
        bmp.recycle();
        return result;
    }

}
