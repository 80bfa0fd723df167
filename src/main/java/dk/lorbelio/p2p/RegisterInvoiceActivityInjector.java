/*
 * Declares the AndroidInjector that injects members into a RegisterInvoiceActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.invoice.ui.register.RegisterInvoiceActivity;

public interface RegisterInvoiceActivityInjector
        extends AndroidInjector<RegisterInvoiceActivity> {}
