/*
 * Supplies the title of an InvoiceFuturePaymentFragment as its invoice id from
 * InvoiceIdFragmentUtils, unwrapped through ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm;

import checks.ResultUnwrapper;

public final class FuturePaymentTitleProvider {
  public static String provideFuturePaymentTitle(InvoiceFuturePaymentFragment instance) {
    return ResultUnwrapper.unwrap(InvoiceIdFragmentUtils.getInvoiceId(instance));
  }
}
