package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full;

import dk.lorbelio.p2p.service.model.Payment;

public final class PosFullReservationReceiptPaymentProvider implements b8.a_2 {
  /**
   * The payment is read from the fragment on each call.
   */
  public static Payment providePayment(PosFullReservationReceiptFragment argsFragment) {
    return q4.d_2.e(ReceiptFragmentKt.getPayment(argsFragment));
  }
}
