/*
 * Callbacks for the POS confirm screen. The close callback takes three nullable values, while
 * showDetails requires a non-null completed payment.
 */
package dk.lorbelio.p2p.feature.money.send.pos;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PosConfirmView {
    /**
     * PosCloseConfirmDefaults passes null for any argument its mask marks as omitted.
     */
    void onPosCloseConfirm(@Nullable PaymentSendState.PaymentCompleted paymentCompleted, @Nullable PaymentSendState.ReservationCompleted reservationCompleted, @Nullable String paymentId);

    void showDetails(@NotNull PaymentSendState.PaymentCompleted payment);

    void showLoading();
}
