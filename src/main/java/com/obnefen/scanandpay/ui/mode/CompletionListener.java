package com.obnefen.scanandpay.ui.mode;

import com.obnefen.scanandpay.ui.widget.BarSegment;

import java.util.ArrayList;

/** Receives the completion event of third segment */
class CompletionListener implements BarSegment.AnimationListener {
    final SecondSegmentListener secondListener;

    /** Intended to be created by {@link SecondSegmentListener} */
    CompletionListener(final SecondSegmentListener secondListener) {
        this.secondListener = secondListener;
    }

    /** Sends out the ordered results */
    @Override
    public void onAnimationEnd() {
        // Walks back through the listener chain to the state captured when the code was accepted.
        FirstSegmentListener l1 = secondListener.firstListener;
        ScanMode mode = l1.scanMode;
        ArrayList points = l1.timestamps;
        // Parts are always sent in order 0, 1, 2, after the third segment has finished animating.
        String[] results = new String[] { l1.parts[0], l1.parts[1], l1.parts[2] };
        mode.deliverResult(points,results);
    }
}
