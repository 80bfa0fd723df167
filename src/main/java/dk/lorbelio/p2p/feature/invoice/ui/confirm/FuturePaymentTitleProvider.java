package dk.lorbelio.p2p.feature.invoice.ui.confirm;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class FuturePaymentTitleProvider implements Provider<String> {
  /**
   * Provides the invoice id of the future payment fragment, unwrapped.
   */
  public static String provideFuturePaymentTitle(InvoiceFuturePaymentFragment instance) {
    return ResultUnwrapper.unwrap(InvoiceIdFragmentUtils.getInvoiceId(instance));
  }
}
