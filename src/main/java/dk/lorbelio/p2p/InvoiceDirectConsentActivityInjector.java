/*
 * Declares the AndroidInjector that injects members into an InvoiceDirectConsentActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.invoice.ui.direct.InvoiceDirectConsentActivity;

public interface InvoiceDirectConsentActivityInjector
        extends AndroidInjector<InvoiceDirectConsentActivity> {}
