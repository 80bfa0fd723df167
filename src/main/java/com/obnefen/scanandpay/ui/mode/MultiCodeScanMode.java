package com.obnefen.scanandpay.ui.mode;

import android.app.Activity;
import android.view.View;

import com.obnefen.scanandpay.scan.LinkedResult;
import com.obnefen.scanandpay.scan.ScanRegion;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ResultType;
import com.obnefen.scanandpay.scan.face.configuration.ErrorLimitedFaceConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.CountedScanConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.DriversLicenseConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.OcrConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.SocialSecurityNumberConfiguration;

import app.model.DrawableIds;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A scan mode for linked results which highlights a box for each of the different elements to scan.
 */
public abstract class MultiCodeScanMode extends ScanMode<LinkedResult> {

    /** Configuration of the region of the first box */
    protected OcrConfiguration mainConfig;

    /** Configuration of the region of the third box */
    protected SocialSecurityNumberConfiguration secondaryConfig;

    /** Configuration of the region of the second box */
    protected OcrConfiguration tertiaryConfig;

    /** Box highlighted by the main result */
    protected View firstBox;

    /** Box highlighted when the secondary scan is complete */
    protected View thirdBox;

    /** Box highlighted by the tertiary result */
    protected View secondBox;

    /**
     * Construct.
     *
     * @param activity The main activity used as the context
     */
    public MultiCodeScanMode(Activity activity) {
        super(activity);
    }

    private void setBoxHighlighted(View view, boolean valid) {
        if (valid) {
            view.setBackgroundResource(DrawableIds.BOX_HIGHLIGHTED);
        } else {
            view.setBackgroundResource(DrawableIds.BOX_NORMAL);
        }

    }

    /**
     * Called whenever a result is emitted by the scanning framework.
     *
     * Updates the box highlights and delivers the result once it is valid.
     *
     * @param result The result being delivered.
     *
     * @see #sendMessage(String...)
     * @see #deliverResult(ArrayList, String...)
     */
    @Override
    public void handleResult(LinkedResult result, ArrayList<Long> timestamps) {
        // Ignored once a result has been delivered, or when the result is not linked.
        if (!hasResult && result.getType() == ResultType.LINKED) {
            Iterator<Result> iterator = result.getResults().iterator();
            boolean main = false;
            boolean btocc = false;
            boolean socialSecurityNumber = false;
            while (iterator.hasNext()) {
                // Each member is routed by the type of its region. If two members share a type,
                // the last one wins, and any region not seen leaves its box unhighlighted.
                Result r = iterator.next();
                ScanRegion reg = r.getRegion();
                if (reg instanceof DriversLicenseConfiguration) {
                    main = r.isValid();
                } else if (reg instanceof SocialSecurityNumberConfiguration) {
                    // Uses the configuration's own completion state instead of the member result's
                    // validity.
                    socialSecurityNumber = ((SocialSecurityNumberConfiguration) reg).isScanComplete();
                } else if (reg instanceof CountedScanConfiguration) {
                    btocc = r.isValid();
                } else if (reg instanceof ErrorLimitedFaceConfiguration) {
                    // Face is not highlighted
                }
            }
            // The boxes must already exist from attachOverlay, since setBoxHighlighted
            // dereferences them. secondBox follows the counted scan and thirdBox follows the
            // social security number.
            setBoxHighlighted(firstBox, main);
            setBoxHighlighted(secondBox, btocc);
            setBoxHighlighted(thirdBox, socialSecurityNumber);
            // Delivery depends only on the validity of the whole linked result, not on the box
            // flags.
            if (result.isValid()) {
                deliverResult(timestamps, result.getResultStrings());
                playSound();
            }
        }
    }
}
