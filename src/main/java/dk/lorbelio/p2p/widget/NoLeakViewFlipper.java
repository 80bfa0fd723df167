package dk.lorbelio.p2p.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A ViewFlipper that survives being detached after its broadcast receiver is already gone: some
 * devices then throw from ViewFlipper.onDetachedFromWindow, and the flipping is simply stopped.
 */
public class NoLeakViewFlipper extends ViewFlipper {

    public NoLeakViewFlipper(Context context) {
        super(context);
    }

    public NoLeakViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            stopFlipping();
        }
    }
}
