/*
 * Fills in omitted arguments for PosConfirmView.onPosCloseConfirm and then forwards the call, so
 * callers can pass only the values they have.
 */
package dk.lorbelio.p2p.feature.money.send.pos;

public final class PosCloseConfirmDefaults {

    // Each set bit in the mask marks the matching argument as omitted; omitted arguments become null.
    public static void onPosCloseConfirmDefaults(
            PosConfirmView posConfirmView,
            PaymentSendState.PaymentCompleted paymentCompleted,
            PaymentSendState.ReservationCompleted reservationCompleted,
            String paymentId,
            int mask,
            Object superCall
    ) {
        // A non-null superCall is rejected before the mask is read, so the view is not called in
        // that case.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPosCloseConfirm");
        }
        if ((mask & 1) != 0) {
            paymentCompleted = null;
        }
        if ((mask & 2) != 0) {
            reservationCompleted = null;
        }
        // For example, mask 5 (bits 1 and 4) nulls paymentCompleted and the payment id but keeps
        // reservationCompleted. Bits above 4 have no effect.
        String resolvedPaymentId = (mask & 4) != 0 ? null : paymentId;
        posConfirmView.onPosCloseConfirm(paymentCompleted, reservationCompleted, resolvedPaymentId);
    }
}
