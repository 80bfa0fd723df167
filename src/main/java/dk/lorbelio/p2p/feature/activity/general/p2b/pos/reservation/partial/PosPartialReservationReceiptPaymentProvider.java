/*
 * Obtains the Payment for a PosPartialReservationReceiptFragment by asking
 * PosPartialReservationReceiptFragmentKt.getPayment and returning the value ResultUnwrapper.unwrap
 * produces from it, with nothing stored between calls.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.service.model.Payment;

/**
 * Provides the payment shown by {@link PosPartialReservationReceiptFragment}.
 */
public final class PosPartialReservationReceiptPaymentProvider {
    public static Payment providePayment(PosPartialReservationReceiptFragment instance) {
        return ResultUnwrapper.unwrap(PosPartialReservationReceiptFragmentKt.getPayment(instance));
    }
}
