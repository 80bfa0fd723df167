/*
 * Supplies the ReceiptControl for a ConfirmInvoiceFragment. It is created by
 * InvoiceConfirmFragmentUtils.createReceiptsPresenter and passed through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.invoice.ui.receipts.ReceiptControl;

public final class ConfirmReceiptProvider {
  public static ReceiptControl provideReceipt(ConfirmInvoiceFragment instance) {
    return ResultUnwrapper.unwrap(InvoiceConfirmFragmentUtils.createReceiptsPresenter(instance));
  }
}
