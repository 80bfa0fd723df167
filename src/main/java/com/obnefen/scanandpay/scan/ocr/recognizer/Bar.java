/*
 * A segment of the binarized image found by BarSegmenter, which reads itself as a character by
 * comparing its pixels with every glyph template scaled to its own size. It shares the segmenter's
 * pixel array and row width instead of holding a copy. OcrRecognizer calls setConfig before
 * matchTemplate, because the acceptance score for each glyph comes from the configuration. The
 * best-scoring template above that score wins, and null means no template was good enough.
 */
package com.obnefen.scanandpay.scan.ocr.recognizer;

import com.obnefen.scanandpay.scan.ocr.OcrSettings;
import com.obnefen.scanandpay.scan.ocr.configuration.OcrConfiguration;

public class Bar {

    /**
     * Shared with BarSegmenter; after binarization each value is 0 for black or 255 for white.
     */
    private int[] pixels;
    /**
     * Row stride of pixels, the full image width rather than the bar width.
     */
    private int width;
    private BarBounds bounds;
    private BarType type;
    private OcrConfiguration config;

    public Bar(BarSegmenter segmenter, BarBounds bounds, BarType type) {
        super();
        this.pixels = segmenter.getPixels();
        this.width = segmenter.getWidth();
        this.bounds = bounds;
        // Shrinks the passed bounds in place; BarSegmenter builds widths that include one extra
        // column, so this trims the bar to its dark or white run.
        this.bounds.setWidth(this.bounds.getWidth() - 1);
        this.type = type;
    }

    /**
     * Calculates how well the bar matches the template with the given key, as the average of the
     * matched black and matched white pixel ratios
     */
    private float matchScore(TemplateLibrary templateLibrary, String key) {
        float score = 0;
        // White bars are gaps and never match a glyph.
        if (type == BarType.WHITE_BAR) {
            return score;
        }

        PixelBuffer buffer = templateLibrary.getScaledBuffer(key, bounds.getWidth(),
                bounds.getHeight());
        int[] scaledBuffer = buffer.getPixels();
        long black, white, gblack, gwhite;
        black = white = gblack = gwhite = 0;
        int piv = 0;
        for (int y = 0; y < bounds.getHeight(); y++) {
            for (int x = 0; x < Math.min(bounds.getWidth(), buffer.getWidth()); x++) {

                // Bar coordinates are offsets within the full image, hence the image width as
                // stride.
                int pos = (bounds.getTop() + y) * width + (bounds.getLeft() + x);
                piv = pixels[pos];

                if (scaledBuffer[y * buffer.getWidth() + x] < OcrSettings.referenceWidth) {
                    // shoud be black

                    black++;
                    if (piv == 0) {
                        // is black
                        gblack++;
                    }
                } else {
                    // shoud be white
                    white++;
                    if (piv == 255) {
                        // is white
                        gwhite++;
                    }
                }
            }
        }
        float gblack1 = 0;
        if (black != 0) {
            gblack1 = gblack / (float) black * 1f;
        }
        float gwhite1 = 0;
        if (white != 0) {
            gwhite1 = gwhite / (float) white * 1f;
        }

        // Example: 30 of 40 expected-black pixels black (0.75) and 54 of 60 expected-white pixels
        // white (0.9) score 0.825; a template with no black pixels can reach at most 0.5.
        score = gblack1 * 0.5f + gwhite1 * 0.5f;

        return score;
    }

    public BarBounds getBounds() {
        return bounds;
    }

    public BarType getType() {
        return type;
    }

    /**
     * Checks if this bar matches one of the specified glyph templates
     */
    public String matchTemplate(TemplateLibrary templateLibrary) {
        String guess = null;
        float bestScore = 0f;
        String best = null;

        for (GlyphTemplate glyphTemplate : templateLibrary.getTemplates().values()) {
            float score = matchScore(templateLibrary, glyphTemplate.getKey());
            // Strict comparisons skip templates at or below the configured score for their symbol
            // and keep the first of equally scoring ones in the map's iteration order.
            if (score > config.scoreFor(glyphTemplate.getSymbol()) && score > bestScore) {
                best = glyphTemplate.getSymbol();
                bestScore = score;
            }
            // Special handling of "-"
            if (bounds.getHeight() < 8) {
                guess = "-";
                return guess;
            }

            if (bounds.getHeight() > 4 && bounds.getHeight() < 8 && glyphTemplate.getSymbol().equals("-")) {
                return guess;
            }
        }
        return best;
    }

    public void setConfig(OcrConfiguration config) {
        this.config = config;
    }

    /**
     * Override this to allow for subclasses to handle events
     */
    public void onUnmatched() {
        // Do nothing
    }
}
