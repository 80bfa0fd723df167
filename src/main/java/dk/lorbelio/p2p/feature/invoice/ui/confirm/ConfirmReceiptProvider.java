package dk.lorbelio.p2p.feature.invoice.ui.confirm;

import app.di.Provider;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.invoice.ui.receipts.ReceiptControl;

public final class ConfirmReceiptProvider implements Provider<ReceiptControl> {
  /**
   * Provides the ReceiptControl that createReceiptsPresenter builds for this confirm fragment,
   * unwrapped.
   */
  public static ReceiptControl provideReceipt(ConfirmInvoiceFragment instance) {
    return ResultUnwrapper.unwrap(InvoiceConfirmFragmentUtils.createReceiptsPresenter(instance));
  }
}
