package com.obnefen.scanandpay.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Writer;
import com.obnefen.scanandpay.scan.barcode.DefaultBarcodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collection;

/** Scanning a code: the formats a scan intent asks for, and reading a Code 128 frame. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarcodeScanTest {

    @Test
    public void readsTheRequestedFormatsAndNoneMeansAll() {
        assertNull(ScanIntentReader.readFormats(new Intent()));

        Collection<BarcodeFormat> formats =
                ScanIntentReader.readFormats(new Intent().putExtra("SCAN_FORMATS", "CODE_128, QR_CODE"));
        assertEquals(2, formats.size());
        assertTrue(formats.containsAll(Arrays.asList(BarcodeFormat.CODE_128, BarcodeFormat.QR_CODE)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownFormatNameIsRefused() {
        ScanIntentReader.readFormats(new Intent().putExtra("SCAN_FORMATS", "NOT_A_FORMAT"));
    }

    @Test
    public void decodesACode128Frame() throws Exception {
        assertEquals("0101201012345", new DefaultBarcodeReader().decodeRaw(frame("0101201012345")).getText());
    }

    @Test(expected = NotFoundException.class)
    public void aBlankFrameHoldsNoCode() throws Exception {
        new DefaultBarcodeReader().decodeRaw(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(300, 60, blank(300 * 60)))));
    }

    private static BinaryBitmap frame(String contents) {
        BitMatrix matrix = new Code128Writer().encode(contents, BarcodeFormat.CODE_128, 300, 60);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels)));
    }

    private static int[] blank(int size) {
        int[] pixels = new int[size];
        Arrays.fill(pixels, 0xFFFFFFFF);
        return pixels;
    }
}
