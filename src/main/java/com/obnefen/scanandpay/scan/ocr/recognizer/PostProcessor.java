package com.obnefen.scanandpay.scan.ocr.recognizer;

/**
 * This interface allows {@link OcrRecognizer} to use custom post-processing to parse the raw results
 * into a more sensible format
 * 
 */
public interface PostProcessor {
    /**
     * Process raw results into a more sensible format
     * 
     * @param results
     *            raw results from scanning a single OCR sample
     * @return processed result
     */
    public String postProcess(String results);

    /**
     * Reset the post-processor state, before scanning a new sample. This allows post-processor to
     * preserve internal state between samples. To prevent this behavior, implement this method by
     * doing nothing.
     */
    public void reset();
}
