/*
 * Supplies the Date for an InvoiceConfirmSuccessFragment by passing
 * PaymentDateFragmentUtils.getPaymentDate through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm;

import java.util.Date;

import checks.ResultUnwrapper;

public final class ConfirmDateProvider {
  public static Date provideDate(InvoiceConfirmSuccessFragment instance) {
    return ResultUnwrapper.unwrap(PaymentDateFragmentUtils.getPaymentDate(instance));
  }
}
