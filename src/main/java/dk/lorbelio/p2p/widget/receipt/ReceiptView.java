/*
 * Exposes a receipt view and controls its transaction-details visibility.
 */
package dk.lorbelio.p2p.widget.receipt;

import android.view.View;

public interface ReceiptView {
    View getReceipt();
    boolean isTransactionDetailsVisible();
    void setTransactionDetailsVisibility(int visibility);
}
