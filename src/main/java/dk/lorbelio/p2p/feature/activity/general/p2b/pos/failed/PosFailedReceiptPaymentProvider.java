package dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed;

import dk.lorbelio.p2p.service.model.Payment;

public final class PosFailedReceiptPaymentProvider implements b8.a_2 {
  /**
   * The payment is extracted from the fragment on every call.
   */
  public static Payment providePayment(PosFailedReceiptFragment receiptFragment) {
    return q4.d_2.e(PosFailedReceiptPayments.extractPayment(receiptFragment));
  }
}
