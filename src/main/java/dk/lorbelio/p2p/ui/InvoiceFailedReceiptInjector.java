/*
 * Dagger AndroidInjector whose inherited inject method fills InvoiceFailedReceiptFragment's
 * dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceFailedReceiptFragment;

public interface InvoiceFailedReceiptInjector extends AndroidInjector<InvoiceFailedReceiptFragment> {
}
