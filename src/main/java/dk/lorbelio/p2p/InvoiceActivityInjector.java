/*
 * Declares the AndroidInjector that injects members into an InvoiceActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivity;

public interface InvoiceActivityInjector extends AndroidInjector<InvoiceActivity> {}
