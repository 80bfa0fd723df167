/*
 * Dagger AndroidInjector whose inherited inject method fills InvoiceSuccessFragment's
 * dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceSuccessFragment;

public interface InvoiceSuccessInjector extends AndroidInjector<InvoiceSuccessFragment> {
}
