/*
 * Returns the NavigationDestination that ViewInvoicePdfModule.getProductType gives for the
 * fragment, passing it through ResultUnwrapper.unwrap first.
 */
package dk.lorbelio.p2p.feature.invoice.ui.viewpdf;

import app.action.NavigationDestination;

import checks.ResultUnwrapper;

public final class ProvideViewPdfUseCaseFactory {
  public static NavigationDestination provide(ViewInvoicePdfFragment fragment) {
    return ResultUnwrapper.unwrap(ViewInvoicePdfModule.getProductType(fragment));
  }
}
