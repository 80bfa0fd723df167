package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for BarcodeScanning of ML Kit barcode scanning (com.google.mlkit, not served by the
 * registry): its scanners decode with zxing (served), on a thread of their own; an image with no
 * code gives an empty list.
 */
public final class BarcodeScanning {

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner(options);
    }

    private static final class ZxingBarcodeScanner implements BarcodeScanner {

        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        private final MultiFormatReader reader = new MultiFormatReader();

        ZxingBarcodeScanner(BarcodeScannerOptions options) {
            List<BarcodeFormat> formats = new ArrayList<>();
            for (int format : options.formats) {
                if (format == Barcode.FORMAT_QR_CODE) {
                    formats.add(BarcodeFormat.QR_CODE);
                }
            }
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            reader.setHints(hints);
        }

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            return Tasks.call(executor, () -> decode(image));
        }

        private List<Barcode> decode(InputImage image) {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getLuminance(),
                    image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                return Collections.singletonList(new Barcode(result.getText()));
            } catch (NotFoundException e) {
                return Collections.emptyList();
            } finally {
                reader.reset();
            }
        }

        @Override
        public void close() {
            executor.shutdown();
        }
    }
}
