package app.model;

/**
 * Receives exactly one outcome per scan: a result or a cancellation.
 */
public interface ScanCallback2 {

    void onResult(ScanResult2 result);


    void onCancelled();

}
