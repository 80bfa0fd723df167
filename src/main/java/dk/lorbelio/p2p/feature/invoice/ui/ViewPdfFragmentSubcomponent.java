/*
 * Declares a Dagger AndroidInjector type for ViewInvoicePdfFragment, adding nothing beyond the
 * inherited inject method.
 */
package dk.lorbelio.p2p.feature.invoice.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfFragment;

public interface ViewPdfFragmentSubcomponent extends AndroidInjector<ViewInvoicePdfFragment> {
}
