/*
 * Extracts the Payment for a failed POS receipt from the fragment with
 * PosFailedReceiptPayments.extractPayment, and throws a NullPointerException when none is
 * returned.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed;

import dk.lorbelio.p2p.service.model.Payment;

public final class PosFailedReceiptPaymentProvider {
  public static Payment providePayment(PosFailedReceiptFragment receiptFragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PosFailedReceiptPayments.extractPayment(receiptFragment));
  }
}
