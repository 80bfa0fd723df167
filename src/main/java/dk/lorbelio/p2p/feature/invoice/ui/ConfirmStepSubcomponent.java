/*
 * Declares a Dagger AndroidInjector type for InvoiceConfirmSuccessFragment, adding nothing beyond
 * the inherited inject method.
 */
package dk.lorbelio.p2p.feature.invoice.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.invoice.ui.confirm.InvoiceConfirmSuccessFragment;

public interface ConfirmStepSubcomponent extends AndroidInjector<InvoiceConfirmSuccessFragment> {
}
