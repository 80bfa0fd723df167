package scan;

import android.graphics.Rect;

import com.obnefen.scanandpay.scan.ScanRegion;
import com.obnefen.scanandpay.scan.Result;

import java.util.ArrayList;

/**
 * The region and settings of one scan mode: how the preview and decode rects are adjusted, whether
 * every decoder runs, and how the partial results become the strings handed back.
 */
public abstract class ScanHandler extends ScanRegion {

    private final boolean runAllDecoders;

    public ScanHandler(boolean runAllDecoders) {
        this.runAllDecoders = runAllDecoders;
    }

    /**
     * True when every decoder must run, whatever the results before it.
     */
    public boolean runAllDecoders() {
        return runAllDecoders;
    }

    public abstract Rect adjustPreviewRect(Rect initialPreviewRect);

    public abstract Rect adjustDecodeRect(Rect initialDecodeRect);

    @Override
    protected Rect computePreviewRect(Rect screenFrame) {
        return adjustPreviewRect(screenFrame);
    }

    @Override
    protected Rect computeDecodeRect(Rect cameraFrame) {
        return adjustDecodeRect(cameraFrame);
    }

    /**
     * One string per result, in result order: the text each one read.
     */
    public String[] extractValues(ArrayList<Result> results) {
        String[] values = new String[results.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = results.get(i).getText();
        }
        return values;
    }

    public String[] formatResults(ArrayList<Result> results) {
        return extractValues(results);
    }
}
