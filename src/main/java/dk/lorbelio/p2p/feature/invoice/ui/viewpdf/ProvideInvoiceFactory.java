/*
 * Builds an InvoiceInteractor with ViewInvoicePdfModule.provideInvoiceInteractor from the
 * repository and the fragment, then passes the result through ResultUnwrapper.unwrap before
 * returning it.
 */
package dk.lorbelio.p2p.feature.invoice.ui.viewpdf;

import dk.lorbelio.p2p.feature.invoice.InvoiceInteractor;
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepository;

import checks.ResultUnwrapper;

public final class ProvideInvoiceFactory {
  public static InvoiceInteractor provide(InvoiceRepository invoiceRepository,
      ViewInvoicePdfFragment fragment) {
    return ResultUnwrapper.unwrap(ViewInvoicePdfModule.provideInvoiceInteractor(invoiceRepository, fragment));
  }
}
