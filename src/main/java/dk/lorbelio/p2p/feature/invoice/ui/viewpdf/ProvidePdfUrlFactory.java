/*
 * Returns the String that ViewInvoicePdfModule.getUrlType gives for the fragment, after
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.invoice.ui.viewpdf;

import checks.ResultUnwrapper;

public final class ProvidePdfUrlFactory {
  public static String provide(ViewInvoicePdfFragment fragment) {
    return ResultUnwrapper.unwrap(ViewInvoicePdfModule.getUrlType(fragment));
  }
}
