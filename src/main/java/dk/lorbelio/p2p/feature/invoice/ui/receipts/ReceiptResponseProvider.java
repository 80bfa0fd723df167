/*
 * Supplies the GetInvoiceReceiptResponse for an InvoiceSuccessFragment from
 * InvoiceSuccessFragmentBindings.getInvoiceReceipt, passed through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.invoice.ui.receipts;

import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse;

import checks.ResultUnwrapper;

public final class ReceiptResponseProvider {
  public static GetInvoiceReceiptResponse provideReceiptResponse(InvoiceSuccessFragment instance) {
    return ResultUnwrapper.unwrap(InvoiceSuccessFragmentBindings.getInvoiceReceipt(instance));
  }
}
