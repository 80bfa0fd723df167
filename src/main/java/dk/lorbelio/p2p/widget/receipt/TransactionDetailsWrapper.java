/*
 * Provides a LinearLayout for the transaction details that measures exactly as LinearLayout does.
 */
package dk.lorbelio.p2p.widget.receipt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * wrapper for the transaction details view
 */
public class TransactionDetailsWrapper extends LinearLayout {

    public TransactionDetailsWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes both measure specs straight to LinearLayout unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
