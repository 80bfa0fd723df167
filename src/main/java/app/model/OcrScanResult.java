/*
 * Holds scanned string values together with a list of timestamps; getValues returns the same array
 * the constructor received.
 */
package app.model;

import java.util.ArrayList;

public class OcrScanResult {
    private final String[] values;
    private final ArrayList<Long> timestamps;

    public OcrScanResult(String[] values, ArrayList<Long> timestamps) {
        this.values = values;
        this.timestamps = timestamps;
    }

    public String[] getValues() {
        return values;
    }
}
