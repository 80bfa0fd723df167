/*
 * Returns the ResultScreen that ViewInvoicePdfModule.getTapFrom gives for the fragment, passing it
 * through ResultUnwrapper.unwrap first.
 */
package dk.lorbelio.p2p.feature.invoice.ui.viewpdf;

import app.action.ResultScreen;

import checks.ResultUnwrapper;

public final class ProvideViewPdfRouterFactory {
  public static ResultScreen provide(ViewInvoicePdfFragment fragment) {
    return ResultUnwrapper.unwrap(ViewInvoicePdfModule.getTapFrom(fragment));
  }
}
