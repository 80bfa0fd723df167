/*
 * Turns a greyscale frame into a list of character bars in three steps, which the constructors run
 * through process. computeThreshold picks a grey level from the pixel histogram.
 * binarizeAndFindBounds rewrites the pixel array in place to 0 or 255 and finds the horizontal
 * band that holds the text. segmentBars then walks that band column by column, making dark runs
 * into NORMAL bars and wide gaps into WHITE_BAR bars. The array is kept by reference, so a
 * caller's array is overwritten and every Bar reads that same array.
 */
package com.obnefen.scanandpay.scan.ocr.recognizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.obnefen.scanandpay.scan.ocr.ImageUtils;
import com.obnefen.scanandpay.scan.ocr.OcrSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Scans an image for character bars to be identified by {@link OcrRecognizer}
 *
 */
public class BarSegmenter {

    /**
     * Counts per grey level; pixel values must lie in 0..255 or indexing fails. Each instance
     * fills it once, so computeThreshold sees only this image.
     */
    private long[] histogram = new long[256];
    private List<Bar> segments = new ArrayList<Bar>();
    private Context context;
    private int[] pixels;
    private int width;
    private int height;
    /**
     * Threshold scale; 0 switches computeThreshold to the percentile rule.
     */
    private float cutoff;
    /**
     * Minimum share of dark pixels, measured against the whole image width, for a row to count as
     * part of the text band.
     */
    private float minFill;
    private boolean flag;

    public BarSegmenter(Context context, Bitmap input, float cutoff, float minFill) {
        super();
        this.context = context;
        this.cutoff = cutoff;
        this.minFill = minFill;
        // The bitmap is first converted to an int array by ImageUtils.binarize; processing runs
        // immediately, so segments are ready when the constructor returns.
        setImage(ImageUtils.binarize(input, null), input.getWidth(), input.getHeight());
        process();

    }

    /*
     * Create histogram and get an overview for thresholding.
     */
    private int computeThreshold(int inputWidth, int inputHeight) {
        // Start with high min, low max to see the range of values
        int min = 256, max = 0;

        for (int x = 0; x < inputHeight; x++) {
            for (int y = 0; y < inputWidth; y++) {
                int pos = x * inputWidth + y;
                int val = pixels[pos];
                histogram[val]++;

                min = Math.min(min, val);
                max = Math.max(max, val);
            }
        }

        int avg = 0;
        int total = 0;

        for (int i = 0; i < 256; i++) {
            avg += histogram[i] * i;
            total += (int) histogram[i];
        }

        // With no cutoff the threshold is the lowest grey level whose cumulative count exceeds 15%
        // of all pixels; e.g. 1000 pixels need a cumulative count above 150.
        if (cutoff == 0) {
            int avgHistVal = 0;
            for (int i = 0; i < 256; i++) {
                avgHistVal += histogram[i];
                if (avgHistVal > total * 0.15f) {
                    return i;
                }
            }
        }
        // Otherwise the mean grey level is used; an empty image reaches here from either branch
        // and gives 0.
        int threshold = total > 0 ? avg / total : 0;
        return threshold;
    }

    private void setImage(int[] inputImageData, int inputWidth, int inputHeight) {
        this.width = inputWidth;
        this.height = inputHeight;
        this.pixels = inputImageData;
    }

    /*
     * Find the "working area" of the image with the threshold
     */
    private BarBounds binarizeAndFindBounds(int min, int inputWidth, int inputHeight, float cutoff) {
        int left, right, top, bottom;
        left = Integer.MAX_VALUE;
        right = 0;
        top = 0;
        bottom = 0;
        boolean started = false;

        // A nonzero cutoff scales the threshold, e.g. 120 with 0.8 becomes 96.
        if (cutoff != 0)
            min = (int) (min * cutoff);

        // Scanning column by column makes left and right track columns with dark pixels; left
        // counts only dark pixels met after the first white one in this order, right the last
        // column with any dark pixel.
        for (int x = 0; x < inputWidth; x++) {
            for (int y = 0; y < inputHeight; y++) {
                int pos = y * inputWidth + x;
                if (pixels[pos] < min) {
                    pixels[pos] = 0; // set to black
                    if (started) {
                        left = Math.min(left, x);
                    }
                    right = Math.max(right, x);
                } else {
                    pixels[pos] = 255; // set to white
                    started = true;
                }
            }
        }

        // Leading sparse rows form the header and move bottom, which becomes the band's upper edge
        // passed to BarBounds as top; the first dense row starts the body, and top ends up as the
        // row closing it.
        boolean header = false;
        boolean body = false;
        for (int i = 0; i < inputHeight; i++) {
            int count = 0;
            // Count the dark pixels of the row
            for (int j = left; j <= right; j++) {
                int pos = i * inputWidth + j;
                if (pixels[pos] == 0) {
                    count++;
                }
            }
            float avg = 0;
            if (inputWidth != 0) {
                // Fill is measured against the full image width, not the left-to-right span
                // counted.
                avg = (float) count / (float) inputWidth;
            }
            if (avg < minFill && i == 0) {
                header = true;
            }
            if (header) {
                if (avg < minFill) {
                    bottom = i;
                } else {
                    header = false;
                    body = true;
                }
            } else if (body) {

                if (avg < minFill) {
                    // A sparse row within 4 rows of the header end treats the short dense run as
                    // noise and moves the header end down; a later sparse row closes the band.
                    if (i - bottom + 1 <= 4) {
                        bottom = i;
                        top = bottom;
                    } else {
                        top = i;
                        break;
                    }
                }
            } else
                header = true;
        }
        // A body still open at the last row extends to the image bottom.
        if (body && top <= bottom) {
            top = inputHeight - 1;
        }

        int boundsWidth = Math.min(inputWidth, right + 1 - left + 1);
        // Example: rows 0–9 sparse, 10–30 dense and 31 sparse give bottom 9, top 31 and a height
        // of 23, which includes one sparse row on each side.
        int boundsHeight = Math.min(inputHeight, top - bottom + 1);
        BarBounds barBounds = new BarBounds(left, bottom, boundsWidth, boundsHeight);

        return barBounds;
    }

    private void segmentBars(BarBounds barBounds) {
        segments.clear();
        int left, top, right, bottom;
        left = barBounds.getLeft();
        right = barBounds.getLeft() + barBounds.getWidth();

        top = barBounds.getTop();
        bottom = barBounds.getTop() + barBounds.getHeight();

        // Lowest and highest dark row of the current bar
        int skipped = left, bottomb = 0, topb = Integer.MAX_VALUE;
        // skipped holds the first column of the open dark run, or the closing white column of the
        // last run.
        boolean detected = false;
        int pos;

        // Gaps wider than this many columns become white bars, read as spaces.
        int minPunctSize = OcrSettings.size - 2;

        for (int x = left; x < right; x++) {
            boolean all_white = true;
            for (int y = top; y < bottom; y++) {
                int val;
                try {
                    pos = y * width + x;
                    val = pixels[pos];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // An index past the array ends segmentation, keeping the bars found so far.
                    return;
                }
                histogram[val]++;
                if (val == 0) {
                    topb = Math.min(y, topb);
                    bottomb = Math.max(y, bottomb);
                    all_white = false;
                }
            }
            // A dark column after a wide white gap: register the gap as a white bar
            if (!detected && all_white == false) {
                // Gap from the last closing column to this dark column; Bar trims one column, so
                // the white bar spans only the white columns.
                if (x - skipped > minPunctSize) {
                    BarBounds b = new BarBounds(skipped, topb, x - skipped + 1, bottom - top + 1);
                    Bar bar = new Bar(this, b, BarType.WHITE_BAR);
                    segments.add(bar);
                }
            }
            if (!detected && all_white == false) {
                detected = true;
                skipped = x;
            }
            // Only an all-white column closes a run, so a run still dark at the right edge adds no
            // bar.
            if (detected && all_white) {
                detected = false;

                // Includes this white column, which Bar's constructor removes again.
                int width2 = x - skipped + 1;
                topb = Math.max(0, topb);

                int height2 = bottomb - topb + 1;

                float rows = 43f;
                float cols = 64f;

                // Widest single character, 43/64 of the band height; e.g. a 64-row band allows 43,
                // and runs of 61 or more columns (1.4 × 43 = 60.2) are split.
                float max_bar_size = (barBounds.getHeight() * rows / cols);
                // Runs no wider than OcrSettings.stepX or no taller than stepY are dropped as
                // specks.
                if (width2 > OcrSettings.stepX && height2 > OcrSettings.stepY && width2 < max_bar_size * 1.4f) {
                    BarBounds b = new BarBounds(skipped, topb, width2, height2);
                    // A bar as tall as the whole band is dropped.
                    if (b.getHeight() != barBounds.getHeight()) {
                        Bar bar = new Bar(this, b, BarType.NORMAL);
                        segments.add(bar);
                    }
                } else if (width2 >= max_bar_size * 1.4f) {
                    // Too wide for one character: split into two bars

                    int width3 = width2 / 2;

                    // Two equal halves; with an odd width the last column is lost, e.g. 61 gives
                    // two bounds of 30 before Bar trims a column from each.
                    BarBounds b = new BarBounds(skipped, topb, width3, height2);
                    if (b.getHeight() != barBounds.getHeight()) {
                        Bar bar = new Bar(this, b, BarType.NORMAL);
                        segments.add(bar);
                    }
                    b = new BarBounds(skipped + width3, topb, width3, height2);
                    if (b.getHeight() != barBounds.getHeight()) {
                        Bar bar = new Bar(this, b, BarType.NORMAL);
                        segments.add(bar);
                    }
                }

                // Reset for the next run; the gap to the next dark column is measured from this
                // column.
                topb = Integer.MAX_VALUE;
                bottomb = 0;
                skipped = x;
            }
        }
    }

    private void process() {
        final int threshold = computeThreshold(width, height);
        final BarBounds barBounds = binarizeAndFindBounds(threshold, width, height, cutoff);
        segmentBars(barBounds);
    }

    public Bitmap renderDebugBitmap(boolean showBars) {
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);

        // draw the binarized pixels to the image
        int[] entries = new int[pixels.length];
        // After processing the values are 0 or 255, drawn as black or white grey pixels.
        for (int i = 0; i < pixels.length; i++) {
            int a = pixels[i];
            entries[i] = Color.rgb(a, a, a);
        }
        bitmap.setPixels(entries, 0, width, 0, 0, width, height);

        if (showBars) {
            // draw the bars
            Paint paint = new Paint();
            paint.setAntiAlias(false);
            paint.setColor(0xFFFF00FF);
            paint.setStrokeWidth(1f);
            Iterator<Bar> it = segments.iterator();
            while (it.hasNext()) {
                Bar b = it.next();
                // Outlines each bar with a 1-pixel, non-antialiased stroke.
                c.drawLines(b.getBounds().toPolygon(), paint);
            }
        }
        return bitmap;
    }

    public int[] getPixels() {
        return pixels;
    }

    public float[] getSegmentLines() {
        // 16 floats per bar, concatenated in segment order.
        float[] linePoints = new float[segments.size() * 4 * 4];
        int offset = 0;
        for (int i = 0; i < segments.size(); i++) {
            float[] segmentLinePoints = segments.get(i).getBounds().toPolygon();
            System.arraycopy(segmentLinePoints, 0, linePoints, offset, segmentLinePoints.length);
            offset += segmentLinePoints.length;
        }
        return linePoints;
    }

    public List<Bar> getSegments() {
        return segments;
    }

    public int getWidth() {
        return width;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Takes an already converted array; confidence becomes cutoff and margin becomes the minimum
     * row fill.
     */
    public BarSegmenter(Context context, int[] pixels, int width, int height, float confidence,
                        float margin) {
        super();
        this.context = context;
        this.minFill = margin;
        this.cutoff = confidence;
        setImage(pixels, width, height);
        process();
    }

    /**
     * Renders the debug image and passes its pixels to {@link ImageUtils#savePreview}.
     */
    public void saveDebugImage(boolean withBars) {
        final Bitmap bitmap = renderDebugBitmap(withBars);
        int[] data = new int[width * height];
        // Reads back the ARGB pixels, outlines included, for ImageUtils.savePreview.
        bitmap.getPixels(data, 0, width, 0, 0, width, height);
        ImageUtils.savePreview(data, width, height);
    }
}
