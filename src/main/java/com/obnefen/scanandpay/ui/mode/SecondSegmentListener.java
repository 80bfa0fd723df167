package com.obnefen.scanandpay.ui.mode;

import com.obnefen.scanandpay.ui.widget.BarSegment;

/** Receives the completion event of second segment */
class SecondSegmentListener implements BarSegment.AnimationListener {
    final FirstSegmentListener firstListener;

    /** Intended to be created by {@link FirstSegmentListener} */
    SecondSegmentListener(final FirstSegmentListener firstListener) {
        this.firstListener = firstListener;
    }

    /** Animates the third segment, eventually causing the completion event */
    @Override
    public void onAnimationEnd() {

        // The third segment starts only after the second finishes; its end triggers delivery.
        firstListener.scanMode.thirdSegment.showValue(firstListener.parts[2]);
        firstListener.scanMode.thirdSegment.showContent(new CompletionListener(this));
    }
}
