/*
 * Declares a Dagger AndroidInjector type for InvoiceContextFragment, adding nothing beyond the
 * inherited inject method.
 */
package dk.lorbelio.p2p.feature.invoice.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.invoice.ui.context.InvoiceContextFragment;

public interface ContextFragmentSubcomponent extends AndroidInjector<InvoiceContextFragment> {
}
