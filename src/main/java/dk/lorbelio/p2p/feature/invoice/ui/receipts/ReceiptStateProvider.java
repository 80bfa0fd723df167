/*
 * Supplies the ReceiptControl of an InvoiceSuccessFragment, built by
 * InvoiceSuccessFragmentBindings.createView and unwrapped through ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.invoice.ui.receipts;

import checks.ResultUnwrapper;

public final class ReceiptStateProvider {
  public static ReceiptControl provideReceiptState(InvoiceSuccessFragment instance) {
    return ResultUnwrapper.unwrap(InvoiceSuccessFragmentBindings.createView(instance));
  }
}
