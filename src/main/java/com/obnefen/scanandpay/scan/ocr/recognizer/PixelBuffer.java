/*
 * Row-major int pixels with their size; TemplateLibrary caches scaled template buffers per size
 * under sizeKey.
 */
package com.obnefen.scanandpay.scan.ocr.recognizer;

public class PixelBuffer {
    private final int[] pixels;
    private final int width;
    private final int height;

    public PixelBuffer(int[] pixels, int width, int height) {
        super();
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }

    /**
     * E.g. sizeKey(12, 20) gives "12x20".
     */
    public static String sizeKey(int width, int height) {
        return "" + width + "x" + height;
    }

    public int[] getPixels() {
        return pixels;
    }

    public String getSizeKey() {
        return sizeKey(width, height);
    }

    public int getWidth() {
        return width;
    }

}
