/*
 * Runs several child decoders over the same camera frame and merges their results into one linked
 * result. Factories pair a scan handler config with an ordered list of OCR, face or barcode
 * children; most children receive a forwarding host that looks up this decoder's host on each
 * call, while the barcode factory hands its children the original host. decode gives each child
 * the frame with that child's own config and, unless the handler asks for all decoders to run,
 * stops after the first child that has not finished; release passes down to every child.
 */
package com.obnefen.scanandpay.scan.decoders;

import android.content.Context;
import android.os.Handler;

import app.model.DocumentType;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPoint;
import com.obnefen.scanandpay.camera.CameraManager;
import com.obnefen.scanandpay.scan.LinkedResult;
import com.obnefen.scanandpay.scan.ScanRegion;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ResultCallback;
import com.obnefen.scanandpay.scan.ScanHost;
import com.obnefen.scanandpay.scan.ocr.configuration.MultiScanConfiguration;
import com.obnefen.scanandpay.ui.ScanAndPaySettings;

import scan.DriverLicenseScanHandler;
import scan.IdCardScanHandler;
import scan.PassportScanHandler;
import scan.PassthroughScanHandler;
import scan.ScanHandler;
import scan.SimpleScanHandler;

import java.util.ArrayList;
import java.util.Map;

public class CompositeDecoder extends DecoderHandler<ScanHandler> {

    /**
     * Order of insertion is the order of decoding, so a later child runs only after earlier ones
     * have passed the stop checks in decode.
     */
    private ArrayList<DecoderHandler> decoders = new ArrayList<DecoderHandler>();
    /**
     * Field initializers run after super(), so the host is already set. The forwarding host reads
     * getScanHost() on every call and so always reaches this decoder's host.
     */
    private ScanHost callbacks = createCallbacks();

    /**
     * Private so instances come only from the factories, which add the children after
     * construction.
     */
    private CompositeDecoder(ScanHost scanCallbacks, ScanHandler config, Map<DecodeHintType, Object> hints) {
        super(scanCallbacks, config, hints);
    }

    /**
     * Children are built with getCallbacks(), so their host calls go through the forwarding host;
     * all of them share the one hints map.
     */
    public static CompositeDecoder createIdDecoder(ScanHost scanCallbacks, Map<DecodeHintType, Object> hints) {
        CompositeDecoder decoder = new CompositeDecoder(scanCallbacks, new PassportScanHandler(), hints);
        // OcrConfiguration configs
        decoder.addDecoder(OcrTextDecoder.forExpiryDate(decoder.getCallbacks(), hints));
        decoder.addDecoder(OcrTextDecoder.forPhoto(decoder.getCallbacks(), hints));
        decoder.addDecoder(OcrTextDecoder.forSerialNumber(decoder.getCallbacks(), hints));
        decoder.addDecoder(FaceDecoder.createFrontFaceDecoder(decoder.getCallbacks(), hints));
        return decoder;
    }

    public static CompositeDecoder createPassportDecoder(ScanHost scanCallbacks, Map<DecodeHintType, Object> hints) {
        CompositeDecoder decoder = new CompositeDecoder(scanCallbacks, new IdCardScanHandler(), hints);
        // OcrConfiguration configs
        decoder.addDecoder(OcrTextDecoder.forExpirationDate(decoder.getCallbacks(), hints));
        decoder.addDecoder(OcrTextDecoder.forSocialSecurityNumberHelvetica(decoder.getCallbacks(), hints));
        decoder.addDecoder(OcrTextDecoder.forSerialNumberHelvetica(decoder.getCallbacks(), hints));
        decoder.addDecoder(FaceDecoder.createFaceDecoder(decoder.getCallbacks(), hints));
        return decoder;
    }

    public static CompositeDecoder createDocumentDecoder(ScanHost scanCallbacks, Map<DecodeHintType, Object> hints) {
        CompositeDecoder decoder = new CompositeDecoder(scanCallbacks, new DriverLicenseScanHandler(), hints);
        // OcrConfiguration configs
        decoder.addDecoder(OcrTextDecoder.forDriversLicenseDate(decoder.getCallbacks(), hints));
        decoder.addDecoder(OcrTextDecoder.forSocialSecurityNumberPre1997(decoder.getCallbacks(), hints));
        decoder.addDecoder(OcrTextDecoder.forDriversLicenseSerialNumber(decoder.getCallbacks(), hints));
        decoder.addDecoder(FaceDecoder.createPassportFaceDecoder(decoder.getCallbacks(), hints));
        return decoder;
    }

    /**
     * The Code 128 factory puts try-harder and format hints into the shared map before the
     * identity card decoder is created with it.
     */
    public static CompositeDecoder createBarcodeDecoder(ScanHost scanCallbacks, Map<DecodeHintType, Object> hints) {
        CompositeDecoder decoder = new CompositeDecoder(scanCallbacks, new PassthroughScanHandler(), hints);
        // Configs
        decoder.addDecoder(BarcodeDecoder.createCode128Decoder(scanCallbacks, hints));
        decoder.addDecoder(IdentityCardDecoder.create(scanCallbacks, hints));
        return decoder;
    }

    public static CompositeDecoder createFaceOnlyDecoder(ScanHost scanCallbacks, Map<DecodeHintType, Object> hints) {
        CompositeDecoder decoder = new CompositeDecoder(scanCallbacks, new SimpleScanHandler(), hints);
        // Configs
        decoder.addDecoder(OcrTextDecoder.forDkPassport(decoder.getCallbacks(), hints));
        // The passport face decoder is added only when this extra reads true, with true given as
        // the default.
        if (ScanAndPaySettings.getExtras().getBoolean("extra.passport_detect_face", true)) {
            decoder.addDecoder(FaceDecoder.createPassportFaceDecoder(decoder.getCallbacks(), hints));
        }
        return decoder;
    }

    /**
     * Each method resolves getScanHost() at call time instead of holding a reference, and adds no
     * behaviour of its own.
     */
    private ScanHost createCallbacks() {
        return new ScanHost() {
            @Override
            public CameraManager getCameraManager() {
                return getScanHost().getCameraManager();
            }

            @Override
            public DocumentType getScanMode() {
                return getScanHost().getScanMode();
            }

            @Override
            public void onResultFound(Result result, ArrayList<Long> speeds) {
                getScanHost().onResultFound(result, speeds);
            }

            @Override
            public void onTextDecoded(String text) {
                getScanHost().onTextDecoded(text);
            }

            @Override
            public void onPartialResult(Result validResult) {
                getScanHost().onPartialResult(validResult);
            }

            @Override
            public Context getContext() {
                return getScanHost().getContext();
            }

            @Override
            public Handler getHandler() {
                return getScanHost().getHandler();
            }

            @Override
            public void foundPossibleResultPoint(ResultPoint point) {
                getScanHost().foundPossibleResultPoint(point);
            }
        };
    }

    /**
     * Only arms this composite's one-shot callback; the children's own pending callbacks are not
     * set.
     */
    @Override
    public void setResultCallback(ResultCallback resultCallback) {
        super.setResultCallback(resultCallback);
    }

    /**
     * No null or duplicate checks; adding the same child twice makes it decode each frame twice.
     */
    public void addDecoder(DecoderHandler decoder) {
        decoders.add(decoder);
    }

    @Override
    protected void release() {
        // Releases each child once, in insertion order; this runs from the composite's own quit
        // handling.
        for (DecoderHandler decoder : this.decoders) {
            decoder.release();
        }
    }

    /**
     * Runs the decoders in order. Unless all decoders must run, stops at the first
     * decoder whose scan is not complete or whose result is not valid.
     */
    @Override
    public Result decode(ScanHandler config, byte[] data, int width, int height, boolean resultPending) {
        ArrayList<Result> results = new ArrayList<Result>(this.decoders.size());
        for (DecoderHandler decoder : this.decoders) {
            // Each child gets its own config, not the composite's handler, and the same pending
            // flag.
            Result result = decoder.decode(decoder.getConfig(), data, width, height, resultPending);
            results.add(result);
            // With runAllDecoders the child's result is kept and no stop check applies.
            if (config.runAllDecoders()) {
                continue;
            }
            ScanRegion scanFrame = decoder.getConfig();
            // A multi-scan child halts the chain until its scan is complete, whatever its result's
            // validity; any other child halts it when its result is invalid.
            if (scanFrame instanceof MultiScanConfiguration) {
                MultiScanConfiguration ocrConfiguration = (MultiScanConfiguration) scanFrame;
                if(!ocrConfiguration.isScanComplete()) {
                    break;
                }
            } else if (!result.isValid()){
                break;
            }
        }
        // Only results of children that ran are passed on: with three children and an invalid
        // second one, the list holds two results.
        return LinkedResult.combineResults(config, results);
    }

    /**
     * Returns the forwarding host for children built by the factories.
     */
    public ScanHost getCallbacks() {
        return callbacks;
    }

}
