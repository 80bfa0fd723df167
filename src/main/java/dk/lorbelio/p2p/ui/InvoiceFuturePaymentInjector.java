/*
 * Dagger AndroidInjector whose inherited inject method fills InvoiceFuturePaymentFragment's
 * dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.InvoiceFuturePaymentFragment;

public interface InvoiceFuturePaymentInjector extends AndroidInjector<InvoiceFuturePaymentFragment> {
}
