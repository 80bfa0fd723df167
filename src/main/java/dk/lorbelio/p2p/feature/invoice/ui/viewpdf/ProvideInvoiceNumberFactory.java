/*
 * Returns the String that ViewInvoicePdfModule.getUrl gives for the fragment, after
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.invoice.ui.viewpdf;

import checks.ResultUnwrapper;

public final class ProvideInvoiceNumberFactory {
  public static String provide(ViewInvoicePdfFragment fragment) {
    return ResultUnwrapper.unwrap(ViewInvoicePdfModule.getUrl(fragment));
  }
}
