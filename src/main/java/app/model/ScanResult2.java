package app.model;

import java.util.ArrayList;

public class ScanResult2 {
    private final String[] values;
    private final ArrayList<Long> timestamps;

    /**
     * Keeps the caller's array and list as given; getValues returns the same array.
     */
    public ScanResult2(String[] values, ArrayList<Long> timestamps) {
        this.values = values;
        this.timestamps = timestamps;
    }

    public String[] getValues() {
        return values;
    }
}
