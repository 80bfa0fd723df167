package com.obnefen.scanandpay.scan;

import com.google.zxing.LuminanceSource;

/**
 * Presents a rectangle of a full-frame luminance array to ZXing. Every read computes offsets into
 * the shared frame array instead of copying the frame first.
 */
public final class CroppedLuminanceSource extends LuminanceSource {
    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    private int binFactor = 2;
    /**
     * @param data The full frame
     * @param dataWidth Full frame width
     * @param dataHeight Full frame height
     * @param left The left pixel of the region of interest
     * @param top The top line of the region of interest
     * @param width The region's width
     * @param height The region's height
     * @param mirrorHorizontal Whether to mirror each row of the region in place
     */
    public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top,
                                       int width, int height, boolean mirrorHorizontal) {
        super(clampedWidth(dataWidth, left, width), height);

        if (left + width > dataWidth) {
            if (left < 0) {
                left = 0;
            }

            if (left + width > dataWidth) {
                width = dataWidth - left;
            }
        }

        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;

        // Mirroring writes into the caller's frame array in place, so every later read of that
        // frame sees the flipped region.
        if (mirrorHorizontal) {
            mirrorRows(width, height);
        }
    }

    private static int clampedWidth(int dataWidth, int left, int width) {
        if (left + width > dataWidth) {
            if (left < 0) {
                left = 0;
            }
            if (left + width > dataWidth) {
                width = dataWidth - left;
            }
        }
        return width;
    }

    /**
     * Reverses each region row within itself by swapping pixels from both ends toward the middle.
     * Rows outside the region and pixels outside the columns are untouched.
     */
    private void mirrorRows(int width, int height) {
        byte[] data = this.data;
        int inputOffset = top * dataWidth + left;
        for (int y = 0; y < height; y++) {
            int end = inputOffset + width - 1;
            // The swap stops at half the width, so each pair is swapped once. For width 5, offsets
            // 0↔4 and 1↔3 swap and pixel 2 stays.
            int start = inputOffset + width/2; // flip left and right edges
            int from = inputOffset;
            while (from<start) {
                byte buf = data[from];
                data[from] = data[end];
                data[end] = buf;
                from++;
                end--;
            }
            inputOffset += dataWidth;
        }
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();

        // If the caller asks for the entire underlying image, give them the original data
        // without a copy.
        if (width == dataWidth && height == dataHeight) {
            // This is the live frame array, so a caller that writes into it changes the frame.
            return data;
        }

        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = top * dataWidth + left;

        // If the width matches the full width of the underlying data, perform a single copy.
        if (width == dataWidth) {
            // Full-width rows are contiguous, so the region is one block starting at row top.
            System.arraycopy(data, inputOffset, matrix, 0, area);
            return matrix;
        }

        // Otherwise copy one cropped row at a time.
        byte[] yuv = data;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Region row y maps to frame row y + top, starting at column left.
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(data, offset, row, 0, width);
        return row;
    }

    /**
     * Integer division drops a trailing odd row or column. For example, height 101 with factor 2
     * gives 50.
     */
    public int getScaledHeight() {
        return getHeight() / binFactor;
    }

    public int getScaledWidth() {
        return getWidth() / binFactor;
    }

    /**
     * Writes unbinned grey values 0..255 row by row. out must hold at least getWidth() *
     * getHeight() entries.
     */
    public int[] fillPixels(int[] out) {
        byte[] yuv = data;

        int width = getWidth();
        int height = getHeight();

        int inputOffset = top * dataWidth + left;

        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            for (int x = 0; x < width; x++) {
                int grey = yuv[inputOffset + x] & 0xff;
                out[outputOffset + x] = grey;
            }
            inputOffset += dataWidth;
        }
        return out;
    }

    /**
     * Keeps the top-left pixel of each binFactor × binFactor block, with no averaging.
     */
    public int[] getBinnedPixels() {
        int width = getWidth() / binFactor;
        int height = getHeight() / binFactor;
        int[] pixels = new int[width * height];

        byte[] yuv = data;
        int inputOffset = top * dataWidth + left;

        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            for (int x = 0; x < width; x++) {
                int grey = yuv[binFactor*x + inputOffset] & 0xff;
                // Multiplying by 0x010101 copies the grey byte into R, G and B. For example, 0x80
                // becomes 0xFF808080.
                pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
            }
            inputOffset += dataWidth*binFactor;
        }
        return pixels;
    }

    /**
     * The factor must be at least 1, because it is used as a divisor for the scaled sizes.
     */
    public void setBinFactor(int factor) {
        binFactor = factor;
    }
}
