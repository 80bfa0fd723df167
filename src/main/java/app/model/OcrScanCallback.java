package app.model;

/**
 * Receives exactly one outcome per scan: a result or a cancellation.
 */
public interface OcrScanCallback {

    void onResult(ScanResult2 result);


    void onCancelled();

}
