/*
 * Reads one value from a single box and delivers it at most once per instance. attachOverlay
 * places the box from the bottom-frame configuration inside the viewfinder rectangle, and
 * inflateLayout fills in the title and label. handleResult accepts the first result with exactly
 * 10 characters and a confidence of at least 2, remembers it in lastValue, and from then on
 * ignores all results.
 */
package com.obnefen.scanandpay.ui.mode;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.model.DrawableIds;
import app.model.LayoutIds;
import app.model.ViewIds;
import app.scan.config.BottomScanFrame;

import com.obnefen.scanandpay.helper.LayoutUtils;
import com.obnefen.scanandpay.scan.ScanRegion;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.ui.widget.ViewfinderView;

import java.util.ArrayList;

/**
 * Scan mode reading a single 10 character value from one box.
 */
public class SingleLineMode extends ScanMode<Result> {

    /**
     * OCR configuration for box and data scan area.
     */
    private final ScanRegion ocrConfig = new BottomScanFrame();

    /**
     * Null until a value is accepted. Nothing here clears it, so after the first delivery every
     * later result is ignored.
     */
    private String lastValue;

    public SingleLineMode(Activity activity) {
        super(activity);
    }

    @Override
    public Rect getViewfinderRect() {
    	// Unlike the other modes, this applies no aspect-ratio adjustment, so the same values are
    	// passed on every screen.
    	return LayoutUtils.computePreviewRect(activity, 50, 5, 3);
    }

    @Override
    public void attachOverlay(ViewfinderView viewfinder) {
        // The box rectangle is the bottom-frame region inside the viewfinder rectangle.
        Rect rect = ocrConfig.getPreviewRect(getViewfinderRect());
        View banner = new View(activity);
        banner.setBackgroundResource(DrawableIds.scanBox);
        // The FrameLayout parameters are built by hand: the width and height come from the
        // rectangle, and its left and top become the margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(rect.width(), rect.height());
        layoutParams.leftMargin = rect.left;
        layoutParams.topMargin = rect.top;
        banner.setLayoutParams(layoutParams);
        viewfinder.addView(banner);       
    }

    @Override
    public void inflateLayout(ViewGroup layout, TextView titleTextView) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(LayoutIds.lineScanLabel, layout);
        TextView labelTextView = (TextView) view.findViewById(ViewIds.label);
        labelTextView.setText(getLabel(0));
        titleTextView.setText(getTitle());
    }

    @Override
    public void handleResult(Result scanData, ArrayList<Long> timestamps) {
    	// Forwards to the private handler, which applies the acceptance test.
    	handleScanResult(scanData, timestamps);
    }
    
    private void handleScanResult(Result result, ArrayList<Long> timestamps) {

    	String serial = result.getText();
        // All four conditions must hold. A null text, a length other than exactly 10, an earlier
        // delivery or a confidence below 2 all leave the result unused. The null check comes
        // first, so a null text never reaches length().
        if (serial != null && serial.length() == 10 && lastValue == null && result.getConfidence() >= 2f) {
            // lastValue is set before delivering, so the value counts as used even though the
            // delivery and sound follow.
            lastValue = serial;
            deliverResult(timestamps, serial);
            playSound();
        }
    }

}
