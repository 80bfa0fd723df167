/*
 * Declares a Dagger AndroidInjector type for ConfirmInvoiceFragment, adding nothing beyond the
 * inherited inject method.
 */
package dk.lorbelio.p2p.feature.invoice.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.invoice.ui.confirm.ConfirmInvoiceFragment;

public interface ConfirmFragmentSubcomponent extends AndroidInjector<ConfirmInvoiceFragment> {
}
