/*
 * Base for OCR field settings: the geometry comes from ScanRegion, subclasses supply scoring,
 * fonts, parsing and acceptance, and normalize passes values through unchanged unless overridden.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import java.util.List;

import com.obnefen.scanandpay.scan.ScanRegion;
import com.obnefen.scanandpay.scan.ocr.OcrSettings;

public abstract class OcrConfiguration extends ScanRegion {

    /**
     * Copied from OcrSettings.minScale when the instance is built, so later changes to that static
     * field do not reach existing configurations.
     */
    private float confidence = OcrSettings.minScale;
    /**
     * Has no setter, so it stays 0.
     */
    private float offset = 0f;
    private float margin = 0.05f;

    public float getMargin() {
        return margin;
    }

    public float getConfidence() {
        return confidence;
    }

    public float getOffset() {
        return offset;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public abstract float scoreFor(String value);


    public String normalize(String value) {
        return value;
    }

    public abstract List<FontBundle> getFonts();

    public abstract String parse(String result, OcrField field);

    public abstract boolean accepts(String value);



}
