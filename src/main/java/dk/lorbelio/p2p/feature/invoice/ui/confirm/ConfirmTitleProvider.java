/*
 * Supplies the title of a ConfirmInvoiceFragment as its invoice id, unwrapped through
 * ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm;

import checks.ResultUnwrapper;

public final class ConfirmTitleProvider {
  public static String provideTitle(ConfirmInvoiceFragment instance) {
    return ResultUnwrapper.unwrap(InvoiceConfirmFragmentUtils.getInvoiceId(instance));
  }
}
