package com.obnefen.scanandpay.ui.mode;

import com.obnefen.scanandpay.ui.widget.BarSegment;

import java.util.ArrayList;

/** Receives the completion event of first segment */
class FirstSegmentListener implements BarSegment.AnimationListener {
    /**
     * Holds the scan state for the whole chain; the later listeners read it through firstListener.
     */
    final BarSegmentScanMode scanMode;
    final String[] parts;
    final ArrayList timestamps;
    /** Intended to be created by {@link BarSegmentScanMode} */
    FirstSegmentListener(final BarSegmentScanMode mode, final String[] parts, final ArrayList timestamps) {
        this.scanMode = mode;
        this.parts = parts;
        this.timestamps = timestamps;
    }

    /** Animates the second segment, eventually causing the second animation event */
    @Override
    public void onAnimationEnd() {
        // The second segment starts only after the first finishes.
        scanMode.secondSegment.showValue(parts[1]);
        scanMode.secondSegment.showContent(new SecondSegmentListener(this));
    }
}
