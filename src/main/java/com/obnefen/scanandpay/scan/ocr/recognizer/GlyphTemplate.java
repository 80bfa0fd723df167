/*
 * Holds one symbol's template image for a font, loaded by TemplateLibrary and scaled there for
 * Bar's pixel comparison.
 */
package com.obnefen.scanandpay.scan.ocr.recognizer;

import android.graphics.Bitmap;

import com.obnefen.scanandpay.scan.ocr.configuration.FontBundle;

public class GlyphTemplate {

    Bitmap image;
    FontBundle font;
    String symbol;

    /**
     * Pre-loaded glyph template
     */
    public GlyphTemplate(FontBundle font, String symbol, Bitmap image) {
        this.font = font;
        this.symbol = symbol;
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Gets the templates key used by the {@link TemplateLibrary}
     */
    public String getKey() {
        // The font's toString and the symbol joined by ':', so each symbol is unique per font in
        // TemplateLibrary's map.
        return font.toString() + ":" + symbol;
    }
}
