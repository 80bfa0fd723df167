package com.obnefen.scanandpay.scan.ocr.recognizer;

import android.content.Context;
import android.graphics.Bitmap;

import com.obnefen.scanandpay.scan.ocr.ImageUtils;
import com.obnefen.scanandpay.scan.ocr.configuration.OcrConfiguration;

import java.util.List;

/**
 * The main entry point to Scan & Pay's OCR recognition. To scan an image for a code use one of the
 * following methods:
 * <ul>
 * <li>{@link #recognize(Bitmap)}</li>
 * <li>{@link #recognizePixels(int[], int, int)}</li>
 * </ul>
 */
public class OcrRecognizer {

    private final Context context;
    private final TemplateLibrary templateLibrary;
    private BarSegmenter segmenter;

    private OcrConfiguration config;

    private float threshold;

    private int errorCount;

    private PostProcessor postProcessor;

    /**
     * Templates for all fonts of config are loaded once, when the recognizer is built.
     */
    public OcrRecognizer(Context context, OcrConfiguration config) {
        super();
        this.context = context;
        this.config = config;
        templateLibrary = new TemplateLibrary(context, config.getFonts());
        this.threshold = config.getConfidence();
    }

    /**
     * Gets the line coordinates that outline the bars found in the last scanned image, relative to
     * the scanned image. Each bar contributes the 16 values of {@link BarBounds#toPolygon()}.
     * @return the line coordinates, or an empty array if nothing has been scanned yet
     */
    public float[] getSegmentLines() {
        return segmenter != null ? segmenter.getSegmentLines() : new float[] {};
    }

    public OcrConfiguration getConfig() {
        return config;
    }

    public BarSegmenter getSegmenter() {
        return segmenter;
    }

    /**
     * Recognizes the OCR code found in the passed {@code bitmap}. The image can contain a more or
     * less random mix of the OCR scanner area and OCR text, formatted according to the currently
     * set sampling strategy.
     * @param bitmap the bitmap to scan
     * @return Recognized code as defined by the font definitions and the {@link PostProcessor} of
     *         the current configuration
     */
    public String recognize(Bitmap bitmap) {
        // This binarizes into a fresh array, so the bitmap itself is left unchanged.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        pixels = ImageUtils.binarize(bitmap, pixels);
        return recognizePixels(pixels, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Scans greyscale pixel array for an OCR code, See {@link #recognize(Bitmap)} for details.
     * @return Recognized code as defined by the font definitions and the {@link PostProcessor} of
     *         the current configuration
     */
    public String recognizePixels(int[] pixels, int width, int height) {
        // A new segmenter is built on every call. It binarizes pixels in place, so the caller's
        // array is altered.
        segmenter = new BarSegmenter(context, pixels, width, height, threshold,
                config.getMargin());

        List<Bar> segments = segmenter.getSegments();
        StringBuilder results = new StringBuilder();
        errorCount = 0;

        for (Bar seg: segments) {
            // The config must be set before matchTemplate, which calls config.scoreFor.
            seg.setConfig(config);
            switch (seg.getType()) {
                case BLACK_BAR:
                    results.append("|");
                    break;
                case WHITE_BAR:
                    results.append(" ");
                    break;
                default:
                    // A NORMAL bar with no template scoring above the threshold is written as '?'.
                    String matched = seg.matchTemplate(templateLibrary);
                    if (matched == null) {
                        errorCount++;
                        seg.onUnmatched();
                        results.append("?");
                    } else
                        results.append(matched);
                    break;
            }

        }

        // Trimming drops leading and trailing spaces from white bars.
        String trimmedResults = results.toString().trim();

        // With a non-zero offset, threshold drops by 0.001 per scan and returns to confidence once
        // it falls below confidence - offset. Example: confidence 0.8 and offset 0.05 step down
        // from 0.8 until below 0.75.
        if (config.getOffset() != 0) {
            threshold -= 0.001;
            if (threshold < config.getConfidence() - config.getOffset()) {
                threshold = config.getConfidence();
            }
        }

        // A post-processor must have been set with setPostProcessor before scanning.
        return postProcessor.postProcess(trimmedResults);
    }

    /**
     * Causes {@link OcrRecognizer} to reset the current {@link PostProcessor}. Must be called
     * before scanning a new sample, to allow the current {@link PostProcessor} to reset its state.
     */
    public void reset() {
        if (postProcessor != null) {
            postProcessor.reset();
        }
    }

    /**
     * Use this method to inject a custom {@link PostProcessor} used to post-process the raw results
     * returned by {@code recognize()}{@link PostProcessor#postProcess(String)}
     */
    public void setPostProcessor(PostProcessor postProcessor) {
        this.postProcessor = postProcessor;
    }

}
