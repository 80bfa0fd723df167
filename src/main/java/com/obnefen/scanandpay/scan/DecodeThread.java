/*
 * Background thread that owns the frame decoder. The constructor merges caller hints with the
 * barcode formats, the character set and the host as result-point callback. run prepares a looper,
 * builds the decoder matching the host's scan mode, releases the latch and loops on messages.
 * Other threads reach the decoder through getHandler, which waits on that latch.
 */
package com.obnefen.scanandpay.scan;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.obnefen.scanandpay.scan.decoders.BarcodeDecoder;
import com.obnefen.scanandpay.scan.decoders.CompositeDecoder;
import com.obnefen.scanandpay.scan.decoders.DecoderHandler;
import com.obnefen.scanandpay.scan.decoders.FixedResultDecoder;
import com.obnefen.scanandpay.scan.decoders.OcrTextDecoder;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

// This thread does all the heavy lifting of decoding the images.
public final class DecodeThread extends Thread {


    private final ScanHost activity;
    /**
     * EnumMap copy, so later changes to the caller's baseHints map do not reach it.
     */
    private final Map<DecodeHintType,Object> hints;

    /**
     * Count of one, released in run after decoderHandler is assigned, which also makes that
     * assignment visible to threads returning from await.
     */
    private final CountDownLatch handlerLatch = new CountDownLatch(1);
    private DecoderHandler decoderHandler;

    public DecodeThread(ScanHost activity, Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType,?> baseHints, String characterSet) {
        this.activity = activity;
        this.hints = new EnumMap<>(DecodeHintType.class);
        if(baseHints != null) {
            this.hints.putAll(baseHints);
        }

        // Null or empty formats fall back to the union of the 1D and 2D format sets from
        // ScanIntentReader.
        if(decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
            decodeFormats.addAll(ScanIntentReader.ONE_D_FORMATS);
            decodeFormats.addAll(ScanIntentReader.TWO_D_FORMATS);
        }
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if(characterSet != null) {
            this.hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // The host itself is passed, which works because ScanHost extends ResultPointCallback.
        this.hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, activity);

    }


    /**
     * Blocks until run has built the decoder; if interrupted while waiting, it returns the field
     * as it stands, which may still be null.
     */
    public Handler getHandler() {
        try {
            this.handlerLatch.await();
        } catch (InterruptedException ignored) {
            ;
        }

        return decoderHandler;
    }

    /**
     * Neither this nor setTorch waits on the latch, so both require run to have assigned
     * decoderHandler first; setTorch forwards its flag to setSaveFrames.
     */
    public void setResultCallback(ResultCallback callback) {
        this.decoderHandler.setResultCallback(callback);
    }

    public void setTorch(boolean torch) {
        this.decoderHandler.setSaveFrames(torch);
    }

    @Override
    public void run() {
        // Must come before the decoder is built so that a handler created on this thread binds to
        // this thread's looper.
        Looper.prepare();

        // One decoder per document type; both Norwegian modes share one OCR decoder and both
        // Swedish modes share another.
        switch(this.activity.getScanMode()) {
            case DK_BILLS:
                this.decoderHandler = OcrTextDecoder.forDanishCode(this.activity, this.hints);
                break;
            case DK_IDENTIFICATION_CARDS:
                this.decoderHandler = BarcodeDecoder.createCode128Decoder(this.activity, this.hints);
                break;

            case DK_IDENTIFICATION_CARDS_PROTECTED_ADDRESS:
                this.decoderHandler = CompositeDecoder.createBarcodeDecoder(this.activity, this.hints);
                break;
            case DK_PASSPORT:
                this.decoderHandler = CompositeDecoder.createFaceOnlyDecoder(this.activity, this.hints);
                break;
            case FOREIGN_PASSPORT:
                this.decoderHandler = FixedResultDecoder.create(this.activity, this.hints);
                break;

            case DK_DRIVERS_LICENSE_PRE_1997:
                this.decoderHandler = CompositeDecoder.createDocumentDecoder(this.activity, this.hints);
                break;
            case DK_DRIVERS_LICENSE_1997_TO_2013:
                this.decoderHandler = CompositeDecoder.createIdDecoder(this.activity, this.hints);
                break;
            case DK_DRIVERS_LICENSE_AFTER_2013:
                this.decoderHandler = CompositeDecoder.createPassportDecoder(this.activity, this.hints);
                break;

            case NO_BILLS_SINGLE_STEP:
            case NO_BILLS_THREE_STEP:
                this.decoderHandler = OcrTextDecoder.forNorwegianGiro(this.activity, this.hints);
                break;

            case SE_BILLS_FREE_STEPS:
            case SE_BILLS_FIXED_STEPS:
                this.decoderHandler = OcrTextDecoder.forSeCode(this.activity, this.hints);
                break;

            case FI_BARCODES:
                this.decoderHandler = BarcodeDecoder.createCode128DecoderAlt(this.activity, this.hints);
                break;

            default:
                throw new RuntimeException("Recognition mode not configured correctly");
        }

        // Released only once the decoder exists; loop then keeps this thread processing messages.
        this.handlerLatch.countDown();
        Looper.loop();
    }
}
