/*
 * Callback that receives either an OCR scan result or a cancellation.
 */
package app.model;

public interface OcrScanCallback {

    void onResult(OcrScanResult result);


    void onCancelled();

}
