/*
 * Dagger AndroidInjector type that injects the members of ViewInvoicePdfFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfFragment;

public interface ViewPdfInjector extends AndroidInjector<ViewInvoicePdfFragment> {
}
