/*
 * Image helpers for the scan pipeline: mapping preview coordinates onto a fixed -1000..1000
 * square, writing an ARGB buffer out as a PNG, and turning a bitmap into per-pixel gray values.
 * binarize reads pixels through ensureBuffer, which keeps one static buffer and records its size
 * in previewWidth and previewHeight. Every call therefore shares that array, which is reallocated
 * only when the bitmap size changes.
 */
package com.obnefen.scanandpay.scan.ocr;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {


    /**
     * Shared by all binarize calls, and replaced by ensureBuffer whenever the requested size
     * differs from the last one.
     */
    private static int[] pixelBuffer = new int[0 * 0];

    private static int previewWidth;
    private static int previewHeight;


    /**
     * FILL scales each axis separately, so for a 640x480 preview the point (0,0) maps to
     * (-1000,-1000) and (320,240) maps to (0,0).
     */
    public static Matrix createFocusMatrix(int previewWidth, int previewHeight) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, previewWidth, previewHeight),
                new RectF(-1000, -1000, 1000, 1000),
                Matrix.ScaleToFit.FILL);
        return matrix;
    }

    private static int[] ensureBuffer(int width, int height) {

        if (height != previewHeight || width != previewWidth) {
            pixelBuffer = new int[width * height];
            previewWidth = width;
            previewHeight = height;
        }
        return pixelBuffer;
    }


    /**
     * buffer must hold width*height ARGB pixels in rows of width. The PNG is written to
     * ScanAndPay2 under external storage with a millisecond timestamp in its name, and any
     * IOException is dropped, so the method returns without a sign of failure.
     */
    public static void savePreview(int[] buffer, int width, int height) {

        Bitmap bm = Bitmap.createBitmap(buffer, 0, width, width, height, Bitmap.Config.ARGB_8888);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);

        try {
            String filepath = Environment.getExternalStorageDirectory() + "/ScanAndPay2/";
            File dir = new File(filepath);
            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdirs();
            }
            File file = new File(dir, "scanandpay_preview_" + System.currentTimeMillis() + ".png");
            file.createNewFile();

            FileOutputStream fo = new FileOutputStream(file);
            try {
                fo.write(stream.toByteArray());
            } finally {
                fo.close();
            }
        } catch (IOException ignore) {
        }

    }


    /**
     * Converts the bitmap to grayscale; pixels whose blue channel lies in the binarization range become white.
     */
    public static int[] binarize(Bitmap bitmap, int[] grayscale) {

        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = ensureBuffer(width, height);

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // A caller-supplied array is reused as is and must hold at least width*height entries.
        if (grayscale == null) {
            grayscale = new int[width * height];
        }

        int yoffset = 0;

        for (int y = 0; y < height; y++) {
            int xoffset = yoffset;
            for (int x = 0; x < width; x++) {
                int pixel = pixels[xoffset];
                // adapt colors
                int r = (pixel >> 16) & 0x000000FF;
                int g = (pixel >> 8) & 0x000000FF;
                int b = pixel & 0x000000FF;

                //Range for BW interval
                int binUpper = 170;
                int binLower = 30;

                // Blue values from 30 to 170 inclusive force the pixel to white before luminance.
                // For example, r=200, g=100, b=10 is left alone and gives 60+59+1.1, truncated to
                // 120.
                if (b >= binLower && b <= binUpper) {
                    r = 255;
                    g = 255;
                    b = 255;
                }

                int lum = luminance(r, g, b);

                grayscale[xoffset] = lum;

                xoffset++;

            }
            yoffset += width;
        }

        return grayscale;

    }

    public static int luminance(int r, int g, int b) {
        return (int) (0.30f * r + 0.59f * g + 0.11f * b);
    }


}
