/*
 * Dagger Android injector that supplies the members of ViewInvoicePdfFragment.
 */
package dk.lorbelio.p2p.ui.recurring;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfFragment;

public interface ViewPdfSubcomponent extends AndroidInjector<ViewInvoicePdfFragment> {}
