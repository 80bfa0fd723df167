package com.obnefen.scanandpay.scan.face.configuration;

import android.graphics.Rect;

import com.obnefen.scanandpay.ui.ScanAndPaySettings;
import throttle.AttemptLimiter;

/**
 * Face configuration that records every detection and only accepts once the attempt limiter
 * reports that its limit has been reached. The number of allowed errors is read from the scan extras.
 */
public abstract class ErrorLimitedFaceConfiguration extends BaseFaceConfiguration {

    /**
     * The field initializer runs before the constructor body, so the limiter is always built with
     * 5 here; assignments in subclasses come too late.
     */
    protected int baseErrors = 5;

    private AttemptLimiter errorCounter;


    public ErrorLimitedFaceConfiguration() {
        int errorLimit = ScanAndPaySettings.getExtras().getInt("extra.drivers_license_max_number_of_face_detection_errors", 1);
        errorCounter = new AttemptLimiter(1, baseErrors, errorLimit);
    }

    @Override
    public String getVersion() {
        return String.valueOf(errorCounter.getAttempts());
    }

    @Override
    public boolean accepts(int viewToFill, float percentageSkipped) {
        // True only once the limiter refuses the detection; the view count is what gets recorded.
        return recordDetection(String.valueOf(viewToFill)) != null;
    }

    /**
     * Adds one pixel to an odd width or height, e.g. width 101 becomes 102. Mutates and returns
     * the same rect.
     */
    protected Rect padToEven(Rect rect) {
        rect.right += rect.width() % 2;
        rect.bottom += rect.height() % 2;
        return rect;
    }

    /**
     * Returns the attempt count when limited or at the limit; otherwise counts one more attempt
     * and returns null.
     */
    protected String recordDetection(String value) {
        errorCounter.recordValue(value);
        if (errorCounter.isRateLimited() || errorCounter.isLimitReached()) {
            return String.valueOf(errorCounter.getAttempts());
        }
        errorCounter.recordAttempt();
        return null;
    }
}
