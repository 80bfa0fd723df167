/*
 * Supplies the Payment for the full-reservation receipt, obtained from the fragment by
 * PosFullReservationReceiptModule.providePayment; null throws a NullPointerException.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full;

import dk.lorbelio.p2p.service.model.Payment;

public final class PosFullReservationReceiptPaymentProvider {
  public static Payment providePayment(PosFullReservationReceiptFragment argsFragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PosFullReservationReceiptModule.providePayment(argsFragment));
  }
}
